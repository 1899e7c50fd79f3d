package ads.content;

/**
 * Writes protobuf fields into a buffer.
 */
public final class FieldWriter {
    // Wire type for each encoding number (1 varint, 2 fixed64, 3 length-delimited, 4 fixed32).
    private static final int[] WIRE_TYPES = {-1, 0, 1, 2, 5};

    public final DataBuffer sink;

    public FieldWriter(DataBuffer sink) {
        this.sink = sink;
    }

    public FieldWriter(BufferedOutput output) {
        this(output.buffer);
    }

    public void writeTag(int tag, int encoding) {
        writeVarint64((tag << 3) | WIRE_TYPES[encoding]);
    }

    /**
     * Negative values take ten bytes, as in protobuf's int32.
     */
    public void writeInt(int value) {
        writeVarint64(value);
    }

    public void writeInt64(long value) {
        writeVarint64(value);
    }

    public void writeVarint64(long value) {
        while ((value & ~0x7FL) != 0) {
            sink.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        sink.writeByte((int) value);
    }

    public static int intSize(int value) {
        return int64Size(value);
    }

    public static int int64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
