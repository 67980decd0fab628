/*
 * Wraps a TrackSet array without copying it and caches its length. get throws
 * ArrayIndexOutOfBoundsException outside 0 to length-1.
 */
package media;

public final class TrackSetList {
    public final int length;
    private final TrackSet[] trackSets;

    public TrackSetList(TrackSet[] trackSets) {
        this.trackSets = trackSets;
        this.length = trackSets.length;
    }

    public TrackSet get(int i) {
        return trackSets[i];
    }
}
