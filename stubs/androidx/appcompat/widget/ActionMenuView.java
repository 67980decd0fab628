// Stand-in: appcompat's ActionMenuView, with only the fields the app's code reads.
package androidx.appcompat.widget;

/**
 * Not a View, unlike appcompat's.
 */
public class ActionMenuView {
    /** The item click listener. */
    public interface OnMenuItemClickListener {
    }

    public OnMenuItemClickListener mOnMenuItemClickListener;
    public menu.MenuCallback mMenuBuilderCallback;
}
