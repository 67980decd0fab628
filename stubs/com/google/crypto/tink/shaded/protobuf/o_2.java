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
    public app.core.Dispatcher wrapper;
    private final CodedOutputStream out;

    public o_2(OutputStream stream) {
        this.out = CodedOutputStream.newInstance(stream);
    }

    private void perform(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            // Failures surface unchecked, while CodedOutputStream's write methods declare
            // IOException.
            throw new UncheckedIOException(e);
        }
    }

    public void writeTag(int field, int wireType) {
        perform(() -> out.writeTag(field, wireType));
    }

    public void write(byte value) {
        perform(() -> out.writeRawByte(value));
    }

    public void writeBytesNoTag(ByteString value) {
        perform(() -> out.writeBytesNoTag(value));
    }

    public void writeFixed32(int field, int value) {
        perform(() -> out.writeFixed32(field, value));
    }

    public void writeFixed64(int field, long value) {
        perform(() -> out.writeFixed64(field, value));
    }

    public void writeInt32NoTag(int value) {
        perform(() -> out.writeInt32NoTag(value));
    }

    public void writeUInt32NoTag(int value) {
        perform(() -> out.writeUInt32NoTag(value));
    }

    public void writeUInt64(int field, long value) {
        perform(() -> out.writeUInt64(field, value));
    }

    public void flush() {
        perform(out::flush);
    }

    /** The number of bytes written so far. */
    public int size() {
        return out.getTotalBytesWritten();
    }
}
