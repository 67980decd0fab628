/*
 * Process-wide singleton. Its first ensureLoaded call copies each Store value into the EntryTable,
 * wrapped in a ConfigValue. Later calls return at once, so values put into the store afterwards
 * never reach the table.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** The shared config store: its table is loaded from its store once. */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public util.Tuple cache;
    public final EntryTable table = new EntryTable();
    public final util.Store store = new util.Store();
    private boolean loaded;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        for (Map.Entry<Object, Map<String, Object>> scoped : store.entries.entrySet()) {
            Map<String, ConfigValue> values = new LinkedHashMap<>();
            scoped.getValue().forEach((key, value) -> values.put(key, new ConfigValue(value)));
            // The cast requires every store scope key to be a Scope; any other key type throws
            // ClassCastException here.
            table.entries.put((Scope) scoped.getKey(), values);
        }
    }
}
