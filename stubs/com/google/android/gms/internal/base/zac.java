// Stand-in: Play services' parcel helper, under the name the app's code uses.
package com.google.android.gms.internal.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class zac {
    private zac() {
    }

    public static void zad(Parcel parcel, Parcelable parcelable) {
        parcelable.writeToParcel(parcel, 0);
    }
}
