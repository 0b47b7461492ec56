/*
 * Contract for queuing events and setting up their later, batched delivery.
 */
package com.gartevex.glimpse.manager;

import com.gartevex.glimpse.AnalyticsEvent;

public interface AnalyticsManager {
    void schedule();
    void enqueue(AnalyticsEvent event);
}
