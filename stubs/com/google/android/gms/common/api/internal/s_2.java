// Stand-in: Play services' remote call interface, under the name the app's code uses.
package com.google.android.gms.common.api.internal;

public interface s_2 {
    void accept(Object client, Object taskCompletionSource);
}
