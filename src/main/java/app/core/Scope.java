/*
 * Compared by identity: two Scopes with one name are different keys.
 */
package app.core;

/** A scope that config entries belong to. */
public final class Scope {
    public final String name;

    public Scope(String name) {
        this.name = name;
    }
}
