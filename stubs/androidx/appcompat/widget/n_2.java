// Stand-in: the item click listener of appcompat's ActionMenuView, under the name the app's code uses.
package androidx.appcompat.widget;

public interface n_2 {
}
