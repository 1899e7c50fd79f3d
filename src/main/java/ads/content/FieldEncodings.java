/*
 * Maps a wire encoding number to an adapter that reads and rewrites a field's raw value without
 * knowing its type. Varints are handled as longs, fixed64 as a little-endian long,
 * length-delimited fields as raw bytes, and fixed32 through IntegerAdapter.
 */
package ads.content;

/**
 * The adapters that carry a field of unknown tag through a round trip, by wire encoding.
 */
public abstract class FieldEncodings {
    public static final FieldAdapter<Long> FIXED64 = new FieldAdapter<Long>(2, Long.class) {
        @Override public int encodedSize(Long value) {
            return 8;
        }

        @Override public Long decode(FieldReader reader) {
            return reader.readFixed64();
        }

        @Override public void encode(FieldWriter writer, Long value) {
            // Writes eight bytes, low byte first, the order FieldReader.readFixed64 reads back.
            writer.sink.writeLongLittleEndian(value);
        }
    };
    public static final FieldAdapter<ByteString> BYTES = new FieldAdapter<ByteString>(3, ByteString.class) {
        @Override public int encodedSize(ByteString value) {
            return value.size();
        }

        @Override public ByteString decode(FieldReader reader) {
            return reader.source.readByteString(reader.readLength());
        }

        @Override public void encode(FieldWriter writer, ByteString value) {
            writer.sink.write(value);
        }
    };
    public static final FieldAdapter FIXED32 = new IntegerAdapter();

    public static FieldAdapter adapterFor(int encoding) {
        switch (encoding) {
            case 1:
                return FieldAdapter.LONG_ADAPTER;
            case 2:
                return FIXED64;
            case 3:
                return BYTES;
            case 4:
                return FIXED32;
            default:
                // Numbers outside 1 to 4 have no adapter and throw.
                throw new IllegalArgumentException("Unknown encoding " + encoding);
        }
    }
}
