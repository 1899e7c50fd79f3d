package ads.content;

/**
 * Reads protobuf fields from a source. Encodings: 1 varint, 2 fixed64, 3 length-delimited,
 * 4 fixed32. pos counts the bytes consumed, including those a caller reads from source after
 * readLength.
 */
public final class FieldReader {
    public final BufferedSource source;
    public long pos;
    public long limit = Long.MAX_VALUE;
    public int fieldEncoding;
    // Length of the length-delimited field just tagged and not yet read, or -1.
    public long pendingLength = -1;

    public FieldReader(BufferedSource source) {
        this.source = source;
    }

    /**
     * Confines reading to the message whose length was just read; returns the outer limit for
     * endMessage.
     */
    public long beginMessage() {
        long token = limit;
        if (pendingLength != -1) {
            limit = pos + pendingLength;
            pendingLength = -1;
        }
        return token;
    }

    public void endMessage(long token) {
        limit = token;
    }

    /**
     * Returns the next field number and sets fieldEncoding, or -1 at the end of the message.
     */
    public int nextTag() {
        try {
            if (pos == limit || (limit == Long.MAX_VALUE && source.exhausted())) {
                return -1;
            }
        } catch (java.io.InterruptedIOException e) {
            throw DataBuffer.sneakyThrow(e);
        }
        int key = readInt32();
        int wireType = key & 7;
        fieldEncoding = wireType == 0 ? 1 : wireType == 1 ? 2 : wireType == 2 ? 3 : wireType == 5 ? 4 : 0;
        if (fieldEncoding == 0) {
            throw new WireException("Unexpected field key " + key);
        }
        if (fieldEncoding == 3) {
            pendingLength = readInt64();
        }
        return key >>> 3;
    }

    // The caller reads this many bytes from source.
    public long readLength() {
        long length = pendingLength;
        pendingLength = -1;
        pos += length;
        return length;
    }

    private byte readByte() {
        pos++;
        return source.readByte();
    }

    public int readInt32() {
        return (int) readInt64();
    }

    public long readInt64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new WireException("Malformed varint");
    }

    public int readFixed32() {
        int result = 0;
        for (int i = 0; i < 32; i += 8) {
            result |= (readByte() & 0xFF) << i;
        }
        return result;
    }

    public long readFixed64() {
        long result = 0;
        for (int i = 0; i < 64; i += 8) {
            result |= (long) (readByte() & 0xFF) << i;
        }
        return result;
    }
}
