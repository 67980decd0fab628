/*
 * A listener type with no methods, passed to EventSink register and unregister.
 */
package common;

public interface EventListener {
}
