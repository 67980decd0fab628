/*
 * Single accessor returning an EventSink; holds no other state.
 */
package playback;

/** The host that playback events are forwarded to. */
public interface PlaybackHost {
    events.EventSink getSink();
}
