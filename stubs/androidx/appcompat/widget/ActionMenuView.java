// Stand-in: appcompat's ActionMenuView, with only the fields the app's code reads.
package androidx.appcompat.widget;

public class ActionMenuView {
    /** The item click listener. */
    public n_2 W;
    /** The menu callback. */
    public menu.MenuCallback R;
}
