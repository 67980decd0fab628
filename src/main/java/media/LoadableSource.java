/*
 * StreamWrapper forwards every call of this interface to one wrapped source.
 */
package media;

/** A source that loads media ahead of playback. Long.MIN_VALUE means "none". */
public interface LoadableSource {
    long getEarliestTime();

    long getEarliestPosition();

    boolean isLoading();

    boolean advanceTo(long target);

    void seekTo(long position);
}
