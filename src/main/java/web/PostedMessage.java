/*
 * Holds the message text; MessageAdapter never builds one from null data.
 */
package web;

/** A message posted from a WebView page. */
public final class PostedMessage {
    public final String data;

    public PostedMessage(String data) {
        this.data = data;
    }
}
