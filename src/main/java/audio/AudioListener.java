/*
 * Receives audio sink exceptions when ErrorTask.run calls onAudioSinkError.
 */
package audio;

/** Receives the errors of an audio renderer. */
public interface AudioListener {
    void onAudioSinkError(Exception e);
}
