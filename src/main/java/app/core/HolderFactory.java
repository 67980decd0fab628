/*
 * Creates a Holder from an int; CoreTest gets Callbacks back.
 */
package app.core;

public interface HolderFactory {
    Holder createHolder(int i);
}
