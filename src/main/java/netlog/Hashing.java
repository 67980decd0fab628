/*
 * Hex-encodes a MessageDigest of a string's UTF-8 bytes, returning null for an unknown algorithm
 * name.
 */
package netlog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashing {
    private Hashing() {
    }

    /** The text's digest in hex, or null when the algorithm is not available. */
    public static String digest(String text, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x on a Byte is unsigned and zero-padded, so every byte adds exactly two
                // lowercase digits; for example, 15 gives 0f.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
