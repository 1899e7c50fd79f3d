/*
 * Defines how one field type is sized, written and read, with shared adapters for strings, ints,
 * booleans, longs and doubles. encodeWithTag writes the tag, then, for length-delimited types, the
 * byte length from encodedSize, then the value through encode. encodedSizeWithTag counts the same
 * parts, so a message can be sized before it is written. decode expects the FieldReader to have
 * read the tag already and, for length-delimited fields, the pending length.
 */
package ads.content;

import java.nio.charset.StandardCharsets;

/**
 * Encodes and decodes one field type. encoding is 1 varint, 2 fixed64, 3 length-delimited or
 * 4 fixed32. Encoding into a buffer throws no checked exception.
 */
public abstract class FieldAdapter<T> {
    public static final FieldAdapter<String> STRING_ADAPTER = new FieldAdapter<String>(3, String.class) {
        @Override public int encodedSize(String value) {
            // Counts UTF-8 bytes, not chars: "é" is one char but two bytes.
            return value.getBytes(StandardCharsets.UTF_8).length;
        }

        @Override public String decode(FieldReader reader) {
            // readLength hands over the pending length and advances pos by it before the bytes are
            // read.
            return reader.source.readUtf8(reader.readLength());
        }

        @Override public void encode(FieldWriter writer, String value) {
            writer.sink.write(new ByteString(value.getBytes(StandardCharsets.UTF_8)));
        }
    };
    public static final FieldAdapter<Integer> INT_ADAPTER = new FieldAdapter<Integer>(1, Integer.class) {
        @Override public int encodedSize(Integer value) {
            // Negative ints count as ten bytes, matching what writeInt writes.
            return FieldWriter.intSize(value);
        }

        @Override public Integer decode(FieldReader reader) {
            return reader.readInt32();
        }

        @Override public void encode(FieldWriter writer, Integer value) {
            writer.writeInt(value);
        }
    };
    public static final FieldAdapter<Boolean> BOOL_ADAPTER = new FieldAdapter<Boolean>(1, Boolean.class) {
        @Override public int encodedSize(Boolean value) {
            return 1;
        }

        @Override public Boolean decode(FieldReader reader) {
            // Any nonzero varint reads as true.
            return reader.readInt32() != 0;
        }

        @Override public void encode(FieldWriter writer, Boolean value) {
            writer.writeInt(value ? 1 : 0);
        }
    };
    public static final FieldAdapter<Long> LONG_ADAPTER = new LongAdapter();
    public static final FieldAdapter<Double> DOUBLE_ADAPTER = new DoubleAdapter();

    public final int encoding;
    public final Class<?> javaType;
    public RepeatedAdapter repeated;

    public FieldAdapter(int encoding, Class<?> javaType) {
        this.encoding = encoding;
        this.javaType = javaType;
    }

    public abstract int encodedSize(T value);

    public abstract T decode(FieldReader reader);

    public abstract void encode(FieldWriter writer, T value);

    /**
     * The wire type takes the key's low three bits, so tag << 3 alone gives the key's size. For
     * example, tag 1 with a 3-byte string gives 3 + 1 length byte + 1 key byte = 5.
     */
    public int encodedSizeWithTag(int tag, T value) {
        int size = encodedSize(value);
        if (encoding == 3) {
            size += FieldWriter.intSize(size);
        }
        return size + FieldWriter.intSize(tag << 3);
    }

    public void encodeWithTag(FieldWriter writer, int tag, T value) {
        writer.writeTag(tag, encoding);
        if (encoding == 3) {
            // The length prefix must equal the bytes that encode then writes, since the reader
            // relies on it to find the field's end.
            writer.writeInt(encodedSize(value));
        }
        encode(writer, value);
    }

    // A repeated field of this type: each element under its own tag.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final RepeatedAdapter asRepeated() {
        // Built on the first call and cached, so later calls return the same adapter.
        if (repeated == null) {
            repeated = new RepeatedAdapter((FieldAdapter) this, encoding);
        }
        return repeated;
    }
}
