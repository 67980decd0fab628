/*
 * Immutable int plus two values; AudioRenderer keeps a Handler and AudioListener in one.
 */
package util;

/** A kind number and two values. */
public final class Tuple {
    public final int kind;
    public final Object first;
    public final Object second;

    public Tuple(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
