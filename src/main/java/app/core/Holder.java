package app.core;

/** What a HolderFactory creates. */
public interface Holder {
}
