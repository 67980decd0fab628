/*
 * Keeps the ToolbarBar whose window callback, per the tests, receives toolbar menu clicks.
 */
package actionbar;

import androidx.appcompat.widget.Toolbar;

/** The toolbar's menu item listener, bound to its action bar. */
public final class MenuBridge implements Toolbar.OnMenuItemClickListener {
    public final ToolbarBar bar;

    public MenuBridge(ToolbarBar bar) {
        this.bar = bar;
    }
}
