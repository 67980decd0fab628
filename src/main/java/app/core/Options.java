/*
 * Holds a fixed int; CoreTest finds 3 in createHolder's target.
 */
package app.core;

public final class Options {
    public final int value;

    public Options(int value) {
        this.value = value;
    }
}
