/*
 * Tests app.core.Dispatcher as a protobuf field writer over o_2, as a reader of unsigned ints from
 * a ByteBuffer, as a NetLog writer for request bodies and as a JSON encoder driven by an
 * EncoderConfig. The helpers run one Dispatcher and return its output as hex or JSON text, so each
 * check is a single string comparison.
 */
package netlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.JsonWriter;

import app.core.Dispatcher;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.b_2;
import com.google.crypto.tink.shaded.protobuf.h1_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import encoding.EncoderConfig;
import model.Report;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WireTest {
    /**
     * Gives the written bytes as space-separated two-digit hex. The flush matters:
     * CodedOutputStream buffers, so without it the array could still be empty.
     */
    static String protobuf(Consumer<Dispatcher> fields) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        o_2 output = new o_2(bytes);
        fields.accept(new Dispatcher(output));
        output.flush();
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            hex.append(String.format(" %02x", b));
        }
        return hex.toString().trim();
    }

    @Test
    public void writesEachFieldsWireEncoding() {
        // Each field is a tag (field << 3 | wire type) followed by its value. For example, field 1
        // gives tag 08 and 150 becomes the varint 96 01; zigzag turns sint32 -1 into 01 and sint64
        // -2 into 03; fixed kinds are little-endian, so float 1.0 is 00 00 80 3f; field 16 needs
        // the two-byte tag 80 01; int32 -1 is sign-extended to a ten-byte varint. writeFloat takes
        // the value before the field number.
        assertEquals("08 96 01 10 01 18 01 22 02 01 02 28 01 30 02 3d 01 00 00 00 45 ff ff ff ff 4d 00 00 80 3f"
                + " 51 01 00 00 00 00 00 00 00 59 ff ff ff ff ff ff ff ff 61 00 00 00 00 00 00 f0 3f"
                + " 68 ac 02 70 01 78 03 80 01 ff ff ff ff ff ff ff ff ff 01", protobuf(out -> {
                    out.writeInt32(1, 150);
                    out.writeSInt32(2, -1);
                    out.writeBool(3, true);
                    out.writeBytes(4, ByteString.copyFrom(new byte[]{1, 2}));
                    out.writeUInt32(5, 1);
                    out.writeEnum(6, 2);
                    out.writeFixed32(7, 1);
                    out.writeSFixed32(8, -1);
                    out.writeFloat(1.0f, 9);
                    out.writeFixed64(10, 1);
                    out.writeSFixed64(11, -1);
                    out.writeDouble(12, 1.0);
                    out.writeUInt64(13, 300);
                    out.writeUInt64Field(14, 1);
                    out.writeSInt64(15, -2);
                    out.writeInt32(16, -1);
                }));
    }

    @Test
    public void nestedMessageAndGroupWriteThroughTheSameDispatcher() {
        b_2 message = new b_2() { };
        h1_2 schema = (value, writer) -> writer.writeInt32(1, 150);
        // Length-delimited field 17 gives the tag 17 << 3 | 2 = 138, varint 8a 01, then the length
        // 3 of 08 96 01. The group wraps the same bytes in a start tag 18 << 3 | 3 = 147 (93 01)
        // and an end tag 148 (94 01).
        assertEquals("8a 01 03 08 96 01 93 01 08 96 01 94 01", protobuf(out -> {
            out.writeMessage(17, schema, message);
            out.writeGroup(18, schema, message);
        }));
    }

    @Test
    public void readsBigEndianUnsignedIntsAndSkips() {
        // The buffer is set to little-endian, yet 00 00 00 01 must read as 1, so the reader takes
        // the bytes big-endian whatever the buffer's order. ff ff ff ff reads as 4294967295,
        // unsigned in a long.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{9, 0, 0, 0, 1, -1, -1, -1, -1, 7}).order(ByteOrder.LITTLE_ENDIAN);
        Dispatcher reader = new Dispatcher(buffer);
        reader.skipBytes(1);
        assertEquals(1, reader.readUnsignedInt());
        assertEquals(4294967295L, reader.readUnsignedInt());
        // Fewer than four bytes remain here, and fewer than two below.
        assertThrows(BufferUnderflowException.class, reader::readUnsignedInt);
        assertThrows(IllegalArgumentException.class, () -> reader.skipBytes(2));
    }

    /**
     * writeJson writes its params member into an object that is already open, so the helper wraps
     * it in beginObject and endObject.
     */
    static String params(byte[] body) throws IOException {
        StringWriter text = new StringWriter();
        JsonWriter json = new JsonWriter(text);
        json.beginObject();
        new Dispatcher(body, 0).writeJson(json);
        json.endObject();
        json.close();
        return text.toString();
    }

    /**
     * A 2-byte body appears as text, while a 10000-byte body is replaced by a digest; both carry
     * bodylength.
     */
    @Test
    public void netLogWritesShortBodiesAndDigestsLongOnes() throws IOException {
        assertEquals("{\"params\":{\"body\":\"hi\",\"bodylength\":2}}", params("hi".getBytes()));
        assertEquals("{\"params\":{\"bodydigest\":\"0d0c9c4db6953fee9e03f528cafd7d3e\",\"bodylength\":10000}}",
                params("a".repeat(10000).getBytes()));
    }

    /**
     * Report's encoder adds six members. A StringBuilder goes through its value encoder as plain
     * text, and a bare Object, which has no encoder of its own, goes through the fallback encoder
     * as a nested object. ignoreNullValues decides whether none appears as null or is dropped.
     */
    static String report(boolean ignoreNullValues) throws IOException {
        EncoderConfig config = new EncoderConfig();
        config.objectEncoders.put(Report.class, (report, context) -> context.add("name", "daily").add("ok", true)
                .add("size", 3).add("label", new StringBuilder("sb")).add("none", null).add("other", new Object()));
        config.valueEncoders.put(StringBuilder.class, (value, context) -> context.add(value.toString()));
        config.fallbackEncoder = (value, context) -> context.add("fallback", value.getClass().getSimpleName());
        config.ignoreNullValues = ignoreNullValues;
        StringWriter text = new StringWriter();
        new Dispatcher(config, 0).writeTo(new Report(), new BufferedWriter(text));
        return text.toString();
    }

    @Test
    public void encodesAReportThroughTheConfiguredEncoders() throws IOException {
        assertEquals("{\"name\":\"daily\",\"ok\":true,\"size\":3,\"label\":\"sb\",\"none\":null,\"other\":{\"fallback\":\"Object\"}}",
                report(false));
        assertEquals("{\"name\":\"daily\",\"ok\":true,\"size\":3,\"label\":\"sb\",\"other\":{\"fallback\":\"Object\"}}",
                report(true));
    }
}
