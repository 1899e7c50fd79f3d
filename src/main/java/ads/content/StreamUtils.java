package ads.content;

import java.io.Closeable;
import java.io.IOException;

public abstract class StreamUtils {
    /**
     * Closes quietly: null is ignored and an IOException from close is dropped.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }
}
