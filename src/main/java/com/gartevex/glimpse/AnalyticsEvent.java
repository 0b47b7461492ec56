package com.gartevex.glimpse;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One tracked event: its parameters, in the order they were put, and the time it was built.
 */
public class AnalyticsEvent {
    private final Map<String, String> params;
    private final long timestamp;

    private AnalyticsEvent(Map<String, String> params, long timestamp) {
        this.params = Collections.unmodifiableMap(params);
        this.timestamp = timestamp;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder() {
        }

        /**
         * A later put with the same key replaces the earlier value.
         */
        public Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(new LinkedHashMap<>(params), System.currentTimeMillis());
        }
    }
}
