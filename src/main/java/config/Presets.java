/*
 * One shared instance, DEFAULT; the class holds no state.
 */
package config;

/** The shared default presets, the delegate of Dispatcher type 29. */
public final class Presets {
    public static final Presets DEFAULT = new Presets();
}
