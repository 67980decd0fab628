/*
 * Converts a WebView boundary message to a PostedMessage. A null message and a message with null
 * data both give null, so callers check one case.
 */
package bridge;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;

public final class MessageAdapter {
    private MessageAdapter() {
    }

    /** The message's data, or null when it carries no text data. */
    public static web.PostedMessage fromBoundary(WebMessageBoundaryInterface message) {
        String data = message == null ? null : message.getData();
        return data == null ? null : new web.PostedMessage(data);
    }
}
