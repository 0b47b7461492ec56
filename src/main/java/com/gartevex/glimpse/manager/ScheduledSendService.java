/*
 * Callbacks the presenter uses to tell the scheduled job how a flush ended.
 */
package com.gartevex.glimpse.manager;

public interface ScheduledSendService {
    void onNoEvents();
    void onSendFinished();
}
