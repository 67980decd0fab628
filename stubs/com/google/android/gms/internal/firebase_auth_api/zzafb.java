// Stand-in: the sign-in service's check for Facebook sign-in, which this path never allows.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzafb {
    private zzafb() {
    }

    public static boolean zza(Object app) {
        return false;
    }
}
