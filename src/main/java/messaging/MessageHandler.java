/*
 * Single-method receiver of a channel reply object.
 */
package messaging;

/** Receives the replies of a message channel. */
public interface MessageHandler {
    void onMessage(Object reply);
}
