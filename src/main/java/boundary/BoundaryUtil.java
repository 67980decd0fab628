/*
 * Static helper over java.lang.reflect.Proxy; its private constructor prevents instances.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryUtil {
    private BoundaryUtil() {
    }

    /** A proxy of the interface whose calls go to the handler, or null for a null handler. */
    public static Object cast(Class<?> iface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // The proxy is defined in this class's loader, so iface must be visible from it or
        // newProxyInstance throws IllegalArgumentException.
        return Proxy.newProxyInstance(BoundaryUtil.class.getClassLoader(), new Class<?>[]{iface}, handler);
    }
}
