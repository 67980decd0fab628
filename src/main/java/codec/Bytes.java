/*
 * Decodes bytes as UTF-8; malformed sequences become replacement characters, not exceptions.
 */
package codec;

import java.nio.charset.StandardCharsets;

public final class Bytes {
    private Bytes() {
    }

    public static String asString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
