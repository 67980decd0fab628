/*
 * Holds the Window.Callback, fixed at construction, that toolbar menu selections reach in the
 * tests.
 */
package actionbar;

import android.view.Window;

/** An action bar shown by a toolbar. */
public final class ToolbarBar {
    public final Window.Callback windowCallback;

    public ToolbarBar(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
