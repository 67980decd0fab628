/*
 * Synchronized put creates a scope's insertion-ordered key map on first use. A repeated key
 * replaces its value in place.
 */
package util;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds config entries by scope, then by key. */
public final class Store {
    public final Map<Object, Map<String, Object>> entries = new LinkedHashMap<>();

    public synchronized void put(Object scope, String key, Object value) {
        entries.computeIfAbsent(scope, s -> new LinkedHashMap<>()).put(key, value);
    }
}
