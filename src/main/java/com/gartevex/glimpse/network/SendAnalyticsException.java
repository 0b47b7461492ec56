package com.gartevex.glimpse.network;

/**
 * A payload could not be delivered: no connection, or the collector refused it.
 */
public class SendAnalyticsException extends Exception {
    public SendAnalyticsException(String message) {
        super(message);
    }

    public SendAnalyticsException(String message, Throwable cause) {
        super(message, cause);
    }
}
