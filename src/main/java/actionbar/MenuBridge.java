package actionbar;

import androidx.appcompat.widget.q3_2;

/** The toolbar's menu item listener, bound to its action bar. */
public final class MenuBridge implements q3_2 {
    public final ToolbarBar bar;

    public MenuBridge(ToolbarBar bar) {
        this.bar = bar;
    }
}
