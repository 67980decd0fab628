/*
 * Holds a period's wrappers, the count still to prepare, and the callback told of preparation.
 */
package stream;

import media.TrackSetList;

/** A period made of stream wrappers, prepared once every wrapper is. */
public class StreamPeriod {
    public interface Callback {
        void onPrepared(StreamPeriod period);

        void attachChild(StreamPeriod period);
    }

    public int pendingPrepareCount;
    public final StreamWrapper[] wrappers;
    public TrackSetList trackSets;
    public final Callback callback;

    public StreamPeriod(StreamWrapper[] wrappers, Callback callback) {
        this.wrappers = wrappers;
        this.callback = callback;
        // Starts at the wrapper count, so a period with no wrappers begins with zero pending.
        this.pendingPrepareCount = wrappers.length;
    }
}
