// Stand-in: the menu item listener of appcompat's Toolbar, under the name the app's code uses.
package androidx.appcompat.widget;

public interface q3_2 {
}
