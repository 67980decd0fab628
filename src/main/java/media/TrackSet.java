package media;

/** One group of tracks. */
public class TrackSet {
}
