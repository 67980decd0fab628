package messaging;

/** A message carried with a playback event. */
public class EventMessage {
}
