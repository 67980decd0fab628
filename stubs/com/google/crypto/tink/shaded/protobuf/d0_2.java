// Stand-in: the protobuf runtime's charset holder, under the name the app's code uses.
package com.google.crypto.tink.shaded.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class d0_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private d0_2() {
    }
}
