package ads.content;

import java.io.IOException;

/**
 * Receives bytes taken out of a DataBuffer.
 */
public interface DataSink {
    void write(DataBuffer buffer, long byteCount);

    void flush() throws IOException;

    void close();
}
