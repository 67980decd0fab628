// Stand-in: the protobuf runtime's byte string, under the name the app's code uses.
package com.google.crypto.tink.shaded.protobuf;

public final class k_2 {
    public final byte[] bytes;

    public k_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
