/*
 * A Callable that builds a new ReplyProxy around the same boundary object on every call. Repeated
 * calls therefore give distinct wrappers of one underlying proxy, never a shared instance.
 */
package bridge;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** Makes the ReplyProxy peer of a boundary reply proxy. */
public final class PeerFactory implements Callable<Object> {
    private final JsReplyProxyBoundaryInterface boundary;
    private final int type;

    public PeerFactory(JsReplyProxyBoundaryInterface boundary, int type) {
        this.boundary = boundary;
        this.type = type;
    }

    @Override
    public Object call() {
        return new ReplyProxy(boundary);
    }
}
