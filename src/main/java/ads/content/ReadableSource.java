package ads.content;

import java.io.IOException;

/**
 * A source of bytes: read moves up to byteCount bytes into sink and returns how many, or -1 at the
 * end.
 */
public interface ReadableSource {
    long read(DataBuffer sink, long byteCount) throws IOException;
}
