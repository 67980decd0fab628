/*
 * Packs its possibly null Handler and its AudioListener into a Tuple whose second value ErrorTask
 * reads.
 */
package audio;

import android.os.Handler;

public class AudioRenderer {
    /** first: the Handler (may be null); second: the AudioListener. */
    public final util.Tuple eventDispatcher;

    public AudioRenderer(Handler handler, AudioListener listener) {
        this.eventDispatcher = new util.Tuple(0, handler, listener);
    }
}
