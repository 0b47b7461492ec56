/*
 * Runs one flush of stored events for a scheduled job. It reads every stored event, sends each one
 * through the sender, and then reports back to the service through its callbacks so the job can
 * end its work.
 */
package com.gartevex.glimpse.manager;

import com.gartevex.glimpse.AnalyticsEvent;
import com.gartevex.glimpse.GlimpseLogger;
import com.gartevex.glimpse.network.AnalyticsSender;
import com.gartevex.glimpse.network.SendAnalyticsException;
import com.gartevex.glimpse.storage.AnalyticsStorage;

import java.util.Map;

public class ScheduledSendPresenter implements IScheduledSendPresenter {
    private ScheduledSendService service;
    private AnalyticsSender sender;
    private AnalyticsStorage<AnalyticsEvent, String> storage;

    public ScheduledSendPresenter(ScheduledSendService service, AnalyticsSender sender, AnalyticsStorage<AnalyticsEvent, String> storage) {
        this.service = service;
        this.sender = sender;
        this.storage = storage;
    }

    @Override
    public void sendPending() {
        try {
            Map<String, String> events = storage.getAll();
            if (events == null || events.isEmpty()) {
                // The finally block still runs after this, so an empty store triggers both
                // onNoEvents and onSendFinished.
                service.onNoEvents();
            } else {
                for (String id : events.keySet()) {
                    String queuedItem = events.get(id);
                    // An event is removed only after its send returns, so a SendAnalyticsException
                    // stops the loop and leaves that event and any unsent ones stored for the next
                    // run.
                    sender.send(queuedItem);
                    storage.remove(id);
                }
            }
        } catch (SendAnalyticsException err) {
            GlimpseLogger.warn("Error sending analytics.");
            err.printStackTrace();
        } finally {
            // queue could be partially processed
            service.onSendFinished();
        }
    }
}
