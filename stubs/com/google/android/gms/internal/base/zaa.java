// Stand-in: the base of a Play services binder interface, under the name the app's code uses.
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected zaa(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /** A parcel with the interface token written. */
    public Parcel zaa() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** Sends the parcel one-way with the code, then recycles it. */
    public void zad(int code, Parcel parcel) {
        try {
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            parcel.recycle();
        }
    }
}
