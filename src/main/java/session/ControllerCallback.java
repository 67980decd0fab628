/*
 * Maps integer message codes onto session hooks: 13 calls onSessionReady, 8 calls
 * onSessionDestroyed, and other codes do nothing. It is also a binder death recipient: binderDied
 * posts code 8, so a dead session and an explicit destroy reach onSessionDestroyed the same way.
 */
package session;

import android.os.Binder;
import android.os.IBinder;

/** The app's media controller callback; the app overrides the session methods. */
public abstract class ControllerCallback implements IBinder.DeathRecipient {
    /** What the session registers. */
    public final IBinder stub = new Binder();

    public void post(int what, Object obj, Object data) {
        switch (what) {
            case 13:
                onSessionReady();
                break;
            case 8:
                onSessionDestroyed();
                break;
            default:
                break;
        }
    }

    public void onSessionReady() {
    }

    public void onSessionDestroyed() {
    }

    @Override
    public void binderDied() {
        post(8, null, null);
    }
}
