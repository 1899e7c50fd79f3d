package ads.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.URLConnection;

/**
 * Decodes a connection's body into a Bitmap. Returns null once ten decode attempts have all run
 * out of memory.
 */
public final class BitmapContentHandler extends ContentHandler {
    public static final BitmapContentHandler INSTANCE = new BitmapContentHandler();

    @Override
    public final Object getContent(URLConnection src) throws IOException {
        Bitmap result = null;
        InputStream inputStream = src.getInputStream();
        try {
            int bitmapOomRetries = 1;
            while (true) {
                try {
                    // A stream that already is a BufferedInputStream is passed as is rather than
                    // wrapped again.
                    return (inputStream instanceof BufferedInputStream) ?
                            BitmapFactory.decodeStream(inputStream) :
                            BitmapFactory.decodeStream(new BufferedInputStream(inputStream));
                } catch (OutOfMemoryError e) {
                    // retry after a GC until the tenth attempt fails
                    if (bitmapOomRetries < 10) {
                        System.gc();
                        ++bitmapOomRetries;
                    } else {
                        throw e;
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // give up and return no bitmap
        } finally {
            // Runs on every path, including errors other than OutOfMemoryError, which still
            // propagate.
            inputStream.close();
        }
        // result is never assigned, so this line returns null.
        return result;
    }
}
