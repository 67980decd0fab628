// Stand-in: the media controller, with only its implementation interface.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.Handler;
import android.view.KeyEvent;

public final class MediaControllerCompat {
    private MediaControllerCompat() {
    }

    public interface MediaControllerImpl {
        boolean dispatchMediaButtonEvent(KeyEvent keyEvent);

        PendingIntent getSessionActivity();

        void unregisterCallback(session.ControllerCallback callback);

        /**
         * Takes session.ControllerCallback, not MediaControllerCompat.Callback as in the library.
         */
        void registerCallback(session.ControllerCallback callback, Handler handler);
    }
}
