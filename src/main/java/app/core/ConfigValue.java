/*
 * Wraps one raw config value unchanged; getValue returns that same reference.
 */
package app.core;

/** One config entry's value. */
public final class ConfigValue {
    private final Object value;

    public ConfigValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
