/*
 * Tests the tag-based binary codec and its buffers. bytes() runs a writer into a DataBuffer and
 * returns its content, and decode() feeds bytes to an adapter through a FieldReader. Every message
 * type is encoded with fields under tags no message knows, then decoded; the result must match the
 * original in size, equality, hash and unknown fields. Further tests cover missing required
 * fields, unknown enum numbers and the fixed32 byte order. Others check that AdBuilder's events
 * survive MessageSerializer and name the missing field when build fails, and that ByteArraySink
 * drains a buffer and returns its segments to a size-capped BufferPool.
 */
package ads.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.Consumer;
import org.junit.Test;

public class WireCodecTest {
    static ByteString bytes(Consumer<FieldWriter> write) {
        DataBuffer buffer = new DataBuffer();
        write.accept(new FieldWriter(buffer));
        return new ByteString(buffer.readByteArray());
    }

    static Object decode(FieldAdapter adapter, ByteString bytes) {
        DataBuffer buffer = new DataBuffer();
        buffer.write(bytes);
        return adapter.decode(new FieldReader(buffer));
    }

    // One field of each wire encoding under tags no message knows.
    static final ByteString UNKNOWN = bytes(w -> {
        FieldEncodings.FIXED64.encodeWithTag(w, 90, 5L);
        FieldAdapter.STRING_ADAPTER.encodeWithTag(w, 91, "x");
        FieldEncodings.FIXED32.encodeWithTag(w, 92, 3);
        FieldAdapter.LONG_ADAPTER.encodeWithTag(w, 93, -1L);
    });

    /**
     * The push record carries UNKNOWN as well, so unknown fields inside a nested message must also
     * survive.
     */
    static User user() {
        CopyOnWriteList<Object> pushes = Lists.newCopyOnWriteList();
        pushes.add(new PushRecord(UNKNOWN));
        CopyOnWriteList<Object> tags = Lists.newCopyOnWriteList();
        tags.add("a");
        tags.add("b");
        return new User(1L, "ref", 7, -30, pushes, 3, 4L, 5L, 6L, 7L, "EUR", 2, 1.5, 8L, 2.5, "idfa", true, "u", 9, 10,
                "1", "2", "3", "4", "5", tags, false, UNKNOWN);
    }

    @Test
    public void everyMessageRoundTripsWithItsUnknownFields() {
        User user = user();
        Object[] messages = {
                user,
                new PushList(Lists.newCopyOnWriteList(), UNKNOWN),
                new Product("p", 1, 9.99, "USD", "s", "b", "bl", "c", 2, 3L, "r", "cr", "d", "pr", UNKNOWN),
                new NameValue("n", -5L, UNKNOWN),
                new NamedRecord("id", 1L, null, UNKNOWN),
                new ExtendedRecord("1.0", null, "33", "x", UNKNOWN),
                new TypedName(ItemType.USAGES, "n", null, UNKNOWN),
                new SessionSnapshot(new Device(UNKNOWN), new App(ByteString.EMPTY), user, UNKNOWN)};
        for (Object message : messages) {
            FieldAdapter adapter = ((BaseMessage) message).adapter;
            ByteString encoded = bytes(w -> adapter.encode(w, message));
            // The size predicted by encodedSize must equal the bytes actually written.
            assertEquals(adapter.encodedSize(message), encoded.size());
            Object decoded = decode(adapter, encoded);
            assertEquals(message, decoded);
            assertEquals(message.hashCode(), decoded.hashCode());
            // The decoded message keeps the unknown bytes unchanged, and they count toward
            // equality and the hash.
            assertEquals(UNKNOWN, ((BaseMessage) decoded).unknownFields());
        }
    }

    @Test
    public void requiredFieldsEnumValuesAndByteOrderAreChecked() {
        // Only field 1 is present, so the decoded NameValue lacks a required field.
        assertThrows(IllegalStateException.class,
                () -> decode(NameValue.ADAPTER, bytes(w -> FieldAdapter.STRING_ADAPTER.encodeWithTag(w, 1, "n"))));
        // Bytes made only of unknown tags leave every required Product field unset.
        assertThrows(IllegalStateException.class, () -> decode(Product.ADAPTER, UNKNOWN));
        // 9 is not a known ItemType number.
        assertThrows(UnknownEnumValueException.class, () -> decode(ItemType.ADAPTER, bytes(w -> w.writeInt(9))));
        // TypedName keeps an unknown type number as an unknown field and then lacks its type.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> decode(TypedName.ADAPTER, bytes(w -> {
            w.writeTag(1, 1);
            w.writeInt(9);
            FieldAdapter.STRING_ADAPTER.encodeWithTag(w, 2, "n");
        })));
        // The failure message names the missing field, type.
        assertTrue(e.getMessage(), e.getMessage().contains("type"));
        // fixed32 is little-endian, like readFixed32
        assertEquals(new ByteString(new byte[] {21, 3, 0, 0, 0}), bytes(w -> FieldEncodings.FIXED32.encodeWithTag(w, 2, 3)));
    }

    @Test
    public void serializerWritesAndReadsABuiltEvent() {
        AdBuilder builder = new AdBuilder();
        builder.type = ItemType.CAMPAIGN;
        builder.name = "click";
        builder.startTime = 100L;
        // A 20000-character title is longer than one 8192-byte segment, so the serializer must
        // handle data that spans segments.
        builder.title = new String(new char[20000]).replace('\0', 'a');
        builder.sequence = 2;
        builder.previous = new TypedName(ItemType.APP, "session", "u", ByteString.EMPTY);
        builder.user = user();
        builder.device = new Device(UNKNOWN);
        builder.extras.add("e");
        Placement event = builder.build();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new MessageSerializer().write(out, event);
        assertEquals(event, new MessageSerializer().read(new ByteArrayInputStream(out.toByteArray())));

        // For each case, build leaves out one required value and fails with a message that ends in
        // that value's label.
        String[] labels = {"type", "name", "time"};
        for (int i = 0; i < 3; i++) {
            AdBuilder missing = new AdBuilder();
            missing.type = i == 0 ? null : ItemType.APP;
            missing.name = i == 1 ? null : "n";
            missing.startTime = i == 2 ? null : 1L;
            IllegalStateException e = assertThrows(IllegalStateException.class, missing::build);
            assertTrue(e.getMessage(), e.getMessage().endsWith(labels[i]));
        }
    }

    @Test
    public void sinkDrainsIntoStreamAndPoolKeepsAtMost64KiBOfUnsharedSegments() {
        // The pool is static, so it is reset to make the counts below start from zero.
        BufferPool.pool = null;
        BufferPool.poolSize = 0;
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            // Each byte holds the low bits of its index, so any reordering or loss shows up in the
            // comparison.
            data[i] = (byte) i;
        }
        DataBuffer buffer = new DataBuffer();
        buffer.write(data, 0, data.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArraySink sink = new ByteArraySink(out, new TimeoutPolicy());
        // Asking for more bytes than the buffer holds fails.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> sink.write(buffer, 20001));
        sink.write(buffer, 20000);
        assertArrayEquals(data, out.toByteArray());
        assertNull(buffer.head);
        // 20000 bytes need three 8192-byte segments (16384 < 20000 <= 24576), and each of them is
        // returned to the pool once drained.
        assertEquals(3 * 8192, BufferPool.poolSize);

        Segment shared = new Segment();
        new Segment(shared);
        BufferPool.recycle(shared);
        // A segment that another segment was made from is shared and is not pooled.
        assertEquals(3 * 8192, BufferPool.poolSize);
        for (int i = 0; i < 10; i++) {
            BufferPool.recycle(new Segment());
        }
        // Ten more segments would reach 13 * 8192, but the pool stops at 64 KiB, which is eight
        // segments.
        assertEquals(64 * 1024, BufferPool.poolSize);
    }
}
