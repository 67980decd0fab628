package ui;

import androidx.appcompat.widget.n_2;

/** Callbacks bound to a target, such as the toolbar of an action menu. */
public class Callbacks implements app.core.Holder, n_2 {
    public final Object target;
    public final int type;

    public Callbacks(Object target, int type) {
        this.target = target;
        this.type = type;
    }
}
