// Stand-in: the binder interface of a remote media session.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface IMediaSession extends IInterface {
    boolean sendMediaButton(KeyEvent keyEvent) throws RemoteException;

    PendingIntent getLaunchPendingIntent() throws RemoteException;

    /**
     * The support library's takes an IMediaControllerCallback, not an IBinder.
     */
    void registerCallbackListener(IBinder callbackStub) throws RemoteException;

    void unregisterCallbackListener(IBinder callbackStub) throws RemoteException;
}
