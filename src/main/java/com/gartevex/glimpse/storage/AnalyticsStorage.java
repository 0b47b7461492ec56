/*
 * Contract for storing items, listing stored values by string key, and removing by id.
 */
package com.gartevex.glimpse.storage;

import java.util.Map;

public interface AnalyticsStorage<T, U> {

    Map<String, U> getAll();

    boolean store(T data);

    boolean remove(String analyticsId);
}
