/*
 * One eagerly built, process-wide instance wraps a ConcurrentHashMap: get returns null for an
 * absent key, and put throws NullPointerException on a null key or value.
 */
package com.anythink.expressad.foundation.cache.store;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept for the life of the process.
 */
public final class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
