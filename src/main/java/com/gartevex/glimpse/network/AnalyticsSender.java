package com.gartevex.glimpse.network;

/**
 * Sends one stored payload. Throws when the payload was not accepted, so the caller keeps it.
 */
public interface AnalyticsSender {
    void send(String payload) throws SendAnalyticsException;
}
