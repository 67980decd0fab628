/*
 * Streams a value tree to a Writer as JSON. add(value) writes null, strings, numbers and booleans
 * directly. It sends any other value to the value encoder for its exact class, or else wraps an
 * object encoder's output in braces. Encoders call add(name, value) back on this context, so
 * nesting recurses through the same JsonWriter.
 */
package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/** Writes values as JSON through the encoders of their classes. */
public final class JsonEncoderContext {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, Encoder> objectEncoders;
    private final Map<Class<?>, Encoder> valueEncoders;
    private final Encoder fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class<?>, Encoder> objectEncoders, Map<Class<?>, Encoder> valueEncoders,
            Encoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonEncoderContext add(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof String) {
            jsonWriter.value((String) value);
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (valueEncoders.containsKey(value.getClass())) {
            valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            jsonWriter.beginObject();
            // With no object encoder for the class, fallbackEncoder is used; if that is also null,
            // this throws NullPointerException.
            objectEncoders.getOrDefault(value.getClass(), fallbackEncoder).encode(value, this);
            jsonWriter.endObject();
        }
        return this;
    }

    /** Adds a named field of the object being written; a null one is left out with ignoreNullValues. */
    public JsonEncoderContext add(String name, Object value) throws IOException {
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        return add(value);
    }

    public void close() throws IOException {
        // Only flushes; neither the JsonWriter nor the underlying Writer is closed.
        jsonWriter.flush();
    }
}
