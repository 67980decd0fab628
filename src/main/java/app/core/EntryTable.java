/*
 * Insertion-ordered maps from Scope to key and value, filled by ConfigStore.ensureLoaded.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Config entries by scope, then by key. */
public final class EntryTable {
    public final Map<Scope, Map<String, ConfigValue>> entries = new LinkedHashMap<>();
}
