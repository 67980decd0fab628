/*
 * Callback given a LoadableSource to attach as a child.
 */
package media;

public interface LoadCallback {
    void attachChild(LoadableSource source);
}
