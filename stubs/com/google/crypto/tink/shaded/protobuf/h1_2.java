// Stand-in: a protobuf message's schema, under the name the app's code uses; the caller supplies it.
package com.google.crypto.tink.shaded.protobuf;

public interface h1_2 {
    /** Writes the message's fields through the writer. */
    void writeTo(Object message, app.core.Dispatcher writer);
}
