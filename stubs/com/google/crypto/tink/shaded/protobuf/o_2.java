// Stand-in: the protobuf runtime's coded output stream, under the name the app's code uses;
// it hands on to tink's shaded CodedOutputStream.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class o_2 {
    private interface Write {
        void run() throws IOException;
    }

    /** The Dispatcher that writes through this stream. */
    public app.core.Dispatcher b;
    private final CodedOutputStream out;

    public o_2(OutputStream stream) {
        this.out = CodedOutputStream.newInstance(stream);
    }

    private void write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m0(int field, int wireType) {
        write(() -> out.writeTag(field, wireType));
    }

    public void d0(byte value) {
        write(() -> out.writeRawByte(value));
    }

    public void f0(k_2 value) {
        write(() -> out.writeBytesNoTag(ByteString.copyFrom(value.bytes)));
    }

    public void g0(int field, int value) {
        write(() -> out.writeFixed32(field, value));
    }

    public void i0(int field, long value) {
        write(() -> out.writeFixed64(field, value));
    }

    public void k0(int value) {
        write(() -> out.writeInt32NoTag(value));
    }

    public void n0(int value) {
        write(() -> out.writeUInt32NoTag(value));
    }

    public void o0(int field, long value) {
        write(() -> out.writeUInt64(field, value));
    }

    public void flush() {
        write(out::flush);
    }

    /** The number of bytes written so far. */
    public int size() {
        return out.getTotalBytesWritten();
    }
}
