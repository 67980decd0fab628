/*
 * Receives playback events, event messages and listener registrations, and returns tracks by
 * index; PlaybackHost hands one out.
 */
package events;

public interface EventSink {
    void sendMessage(int event, messaging.EventMessage message);

    void notifyEvent(int event, messaging.EventMessage message);

    tracks.Track getTrack(int index);

    void onPlaybackEvent(int event);

    void registerListener(common.EventListener listener);

    void unregisterListener(common.EventListener listener);
}
