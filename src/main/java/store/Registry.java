package store;

/** The delegate of Dispatcher type 16. */
public final class Registry {
}
