/*
 * Demo main that prints protobuf field bytes, an unsigned int read from four bytes, and a channel
 * reply.
 */
package example;

import app.channel.ReplyHandler;
import app.core.Dispatcher;

import com.google.crypto.tink.shaded.protobuf.o_2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** Writes two protobuf fields, reads an unsigned int and reads a Flutter channel reply. */
public final class Example {
    public static void main(String[] args) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        o_2 output = new o_2(bytes);
        Dispatcher writer = new Dispatcher(output);
        // In the protobuf wire format, field 1 with varint 150 is 08 96 01, because 150 splits
        // into 7-bit groups 0x16 and 0x01 and the first carries the high bit. Field 2 with sint32
        // -1 zigzags to 1, giving 10 01.
        writer.writeInt32(1, 150);
        writer.writeSInt32(2, -1);
        output.flush();
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // %02x on a Byte prints negative bytes as unsigned, so -106 appears as 96.
            hex.append(String.format("%02x ", b));
        }
        System.out.println("protobuf fields: " + hex.toString().trim());

        // Read big-endian as unsigned 32 bits these bytes are 4294967294, but as a signed int they
        // are -2.
        Dispatcher reader = new Dispatcher(ByteBuffer.wrap(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFE}));
        System.out.println("unsigned int: " + reader.readUnsignedInt());

        new ReplyHandler("example.channel", 19, result -> {
            System.out.println("channel reply: " + result);
            return kotlin.Unit.INSTANCE;
        }).onMessage(List.of("hello"));
    }
}
