/*
 * Writes its parameters into a caller-supplied JsonWriter and may throw IOException.
 */
package netlog;

import android.util.JsonWriter;

import java.io.IOException;

public interface ParamsWriter {
    void writeJson(JsonWriter jsonWriter) throws IOException;
}
