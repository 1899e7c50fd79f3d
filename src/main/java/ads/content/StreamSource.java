/*
 * Adapts an InputStream to ReadableSource and checks the TimeoutPolicy before each read.
 */
package ads.content;

import java.io.IOException;
import java.io.InputStream;

/**
 * ReadableSource over an InputStream.
 */
public final class StreamSource implements ReadableSource {
    public final InputStream in;
    public final TimeoutPolicy timeout;

    public StreamSource(InputStream in, TimeoutPolicy timeout) {
        this.in = in;
        this.timeout = timeout;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) throws IOException {
        timeout.throwIfReached();
        // At most 8192 bytes are read per call, so a byteCount of 20000 reads 8192; min runs
        // before the cast, so the cast cannot overflow.
        byte[] bytes = new byte[(int) Math.min(byteCount, 8192)];
        int count = in.read(bytes);
        if (count > 0) {
            sink.write(bytes, 0, count);
        }
        // At end of stream the -1 is passed on and nothing is written.
        return count;
    }
}
