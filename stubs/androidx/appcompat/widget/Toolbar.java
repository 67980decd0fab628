// Stand-in: appcompat's Toolbar, with only the fields the app's code reads.
package androidx.appcompat.widget;

import android.view.MenuItem;

public class Toolbar {
    /** The menu item listener. */
    public interface OnMenuItemClickListener {
    }

    /** A plain stand-in of the toolbar's menu host. */
    public static class MenuHostHelper {
        public boolean tookItem;

        /** Whether the host took the selected item. */
        public boolean onMenuItemSelected(MenuItem item) {
            // Returns a set flag; the real one asks menu providers.
            return tookItem;
        }
    }

    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
    public OnMenuItemClickListener mOnMenuItemClickListener;
}
