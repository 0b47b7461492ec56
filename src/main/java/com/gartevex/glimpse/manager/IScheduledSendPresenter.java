/*
 * The single action a scheduled job triggers to flush stored events.
 */
package com.gartevex.glimpse.manager;

public interface IScheduledSendPresenter {
    void sendPending();
}
