/*
 * Decorates one LoadableSource, forwarding every call unchanged, and adds trackSets, which is set
 * after preparation. assertPrepared throws IllegalStateException while trackSets is still null.
 */
package stream;

import media.LoadableSource;
import media.TrackSetList;

/** Wraps one loadable source; its track sets are set once it is prepared. */
public class StreamWrapper implements LoadableSource {
    public TrackSetList trackSets;
    private final LoadableSource source;

    public StreamWrapper(LoadableSource source) {
        this.source = source;
    }

    public void assertPrepared() {
        // Only trackSets is checked; the forwarding methods never call this, so they work before
        // preparation too.
        if (trackSets == null) {
            throw new IllegalStateException("not prepared");
        }
    }

    @Override
    public long getEarliestTime() {
        // A Long.MIN_VALUE from the source, meaning none, passes through unchanged.
        return source.getEarliestTime();
    }

    @Override
    public long getEarliestPosition() {
        return source.getEarliestPosition();
    }

    @Override
    public boolean isLoading() {
        return source.isLoading();
    }

    @Override
    public boolean advanceTo(long target) {
        return source.advanceTo(target);
    }

    @Override
    public void seekTo(long position) {
        source.seekTo(position);
    }
}
