// Stand-in for Firebase Cloud Messaging's RemoteMessage: the data map and notification (title, body) it was made with.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /** A data-only message: no notification part. */
    public RemoteMessage(Map<String, String> data) {
        this(data, null);
    }

    /** A message with a notification part of the given title and body. */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this(data, new Notification(title, body));
    }

    private RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data != null
                ? Collections.unmodifiableMap(new HashMap<>(data))
                : Collections.<String, String>emptyMap();
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
