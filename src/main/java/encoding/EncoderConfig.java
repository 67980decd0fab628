/*
 * Mutable holder of encoder maps keyed by exact class, a fallback encoder, and the null-skipping
 * flag that JsonEncoderContext's constructor takes.
 */
package encoding;

import java.util.HashMap;
import java.util.Map;

/** The encoders that a report is written with, as the caller sets them. */
public final class EncoderConfig {
    public final Map<Class<?>, Encoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Encoder> valueEncoders = new HashMap<>();
    public Encoder fallbackEncoder;
    public boolean ignoreNullValues;
}
