/*
 * Holds a target and int type; CoreTest gets one around Options with type 10.
 */
package ui;

import androidx.appcompat.widget.ActionMenuView;

/** Callbacks bound to a target, such as the toolbar of an action menu. */
public class Callbacks implements app.core.Holder, ActionMenuView.OnMenuItemClickListener {
    public final Object target;
    public final int type;

    public Callbacks(Object target, int type) {
        this.target = target;
        this.type = type;
    }
}
