// Stand-in: the binder interface of a remote media session, under the name the app's code uses.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface e_2 extends IInterface {
    void R(KeyEvent keyEvent) throws RemoteException;

    PendingIntent t() throws RemoteException;

    void i(IBinder callbackStub) throws RemoteException;

    void F(IBinder callbackStub) throws RemoteException;
}
