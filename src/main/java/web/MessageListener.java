/*
 * Receives a page's PostedMessage with its origin, frame flag and ReplyProxy.
 */
package web;

import android.net.Uri;
import android.webkit.WebView;

public interface MessageListener {
    void onPostMessage(WebView view, PostedMessage message, Uri sourceOrigin, boolean isMainFrame, bridge.ReplyProxy replyProxy);
}
