package ads.content;

import java.io.EOFException;
import java.io.IOException;

/**
 * BufferedSource that fills its buffer from a ReadableSource as reads need bytes.
 */
public final class BufferedInput implements BufferedSource {
    public final DataBuffer buffer = new DataBuffer();
    public final ReadableSource source;

    public BufferedInput(ReadableSource source) {
        this.source = source;
    }

    // Reads until byteCount bytes are buffered or the source ends.
    private boolean fill(long byteCount) {
        try {
            while (buffer.size < byteCount) {
                if (source.read(buffer, 8192) == -1) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            throw DataBuffer.sneakyThrow(e);
        }
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        fill(1);
        return buffer.read(sink, byteCount);
    }

    @Override
    public ByteString readByteString(long byteCount) {
        fill(byteCount);
        return buffer.readByteString(byteCount);
    }

    @Override
    public String readUtf8(long byteCount) {
        fill(byteCount);
        return buffer.readUtf8(byteCount);
    }

    @Override
    public byte readByte() {
        fill(1);
        return buffer.readByte();
    }

    @Override
    public long bufferSize() {
        return buffer.size;
    }

    @Override
    public void require(long byteCount) throws EOFException {
        if (!fill(byteCount)) {
            throw new EOFException();
        }
    }

    @Override
    public boolean exhausted() {
        return !fill(1);
    }

    @Override
    public int available() {
        return buffer.available();
    }

    @Override
    public void skip(long byteCount) {
        fill(byteCount);
        buffer.skip(byteCount);
    }
}
