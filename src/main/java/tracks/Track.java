/*
 * An empty track type returned by EventSink.getTrack.
 */
package tracks;

public class Track {
}
