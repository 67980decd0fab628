/*
 * Single-method strategy that JsonEncoderContext looks up by exact runtime class.
 */
package encoding;

import java.io.IOException;

/** Writes a value through a context: an object encoder adds named fields, a value encoder one value. */
public interface Encoder {
    void encode(Object value, JsonEncoderContext context) throws IOException;
}
