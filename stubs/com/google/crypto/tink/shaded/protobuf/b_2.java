// Stand-in: the protobuf runtime's message base, under the name the app's code uses.
package com.google.crypto.tink.shaded.protobuf;

import java.io.OutputStream;

public abstract class b_2 {
    /** The serialized size: the number of bytes that the schema writes for this message. */
    public int getSerializedSize(h1_2 schema) {
        // Sizes by writing; protobuf asks the schema instead.
        o_2 counter = new o_2(OutputStream.nullOutputStream());
        schema.writeTo(this, new app.core.Dispatcher(counter));
        counter.flush();
        return counter.size();
    }
}
