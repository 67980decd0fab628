// Stand-in: appcompat's Toolbar, with only the fields the app's code reads.
package androidx.appcompat.widget;

public class Toolbar {
    /** A plain stand-in of the toolbar's menu host. */
    public static class MenuHost {
        public boolean tookItem;

        /** Whether the host took the selected item. */
        public boolean a() {
            return tookItem;
        }
    }

    public final MenuHost f0 = new MenuHost();
    /** The menu item listener. */
    public q3_2 h0;
}
