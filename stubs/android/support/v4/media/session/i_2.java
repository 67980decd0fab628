// Stand-in: the media controller interface, under the name the app's code uses.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.Handler;
import android.view.KeyEvent;

public interface i_2 {
    boolean d(KeyEvent keyEvent);

    PendingIntent o();

    void C(session.ControllerCallback callback);

    void l(session.ControllerCallback callback, Handler handler);
}
