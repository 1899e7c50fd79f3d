/*
 * Describes a byte source with a buffer. Callers can check or require buffered bytes, then read
 * them as single bytes, UTF-8 text or byte strings, or skip them.
 */
package ads.content;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface BufferedSource extends ReadableSource {
    ByteString readByteString(long byteCount);

    String readUtf8(long byteCount);

    byte readByte();

    long bufferSize();

    void require(long byteCount) throws EOFException;

    boolean exhausted() throws InterruptedIOException;

    int available();

    void skip(long byteCount) throws EOFException, InterruptedIOException;
}
