package ads.content;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CachedImageTest {
    static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");
    MockWebServer server = new MockWebServer();
    byte[] png;

    @Before
    public void setUp() throws Exception {
        server.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        Context c = RuntimeEnvironment.getApplication();
        CacheManager.instance.context = c;
        CacheManager.instance.cacheDirectory = null;
        CacheManager.instance.timestamps = c.getSharedPreferences("t", 0);
        CacheManager.instance.sizes = c.getSharedPreferences("s", 0);
    }

    @After
    public void tearDown() throws Exception {
        Settings.provider.flags.enabled.clear();
        server.shutdown();
    }

    MockResponse body(byte[] bytes) {
        return new MockResponse().setBody(new Buffer().write(bytes));
    }

    @Test
    public void bitmapGoesToMemoryCache() throws Exception {
        server.enqueue(body(png));
        URL url = server.url("/a.png").url();
        CachedImage image = new CachedImage(url);
        image.load();
        assertEquals(3, image.bitmap.getWidth());
        assertSame(image.bitmap, CachedImage.memoryCache.get(url));
        new CachedImage(url).load();
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void gifKeptAsBytesWithHeader() throws Exception {
        server.enqueue(body(GIF));
        CachedImage image = new CachedImage(server.url("/a.gif").url());
        image.load();
        assertArrayEquals(GIF, image.bytes);
        assertNull(image.bitmap);
        assertEquals(0, image.metadata.status);
        assertEquals(1, image.metadata.frameCount);
        assertTrue(((Chunk) image.metadata.chunks.get(0)).transparent);
    }

    @Test
    public void diskCacheWritesReadsAndExpires() throws Exception {
        Settings.provider.flags.enabled.add("mm_external_cache_enabled");
        server.enqueue(body(png).setHeader("Cache-Control", "public, max-age=3600"));
        URL url = server.url("/d.png").url();
        new CachedImage(url).load();
        CacheManager m = CacheManager.instance;
        m.executor.submit(() -> { }).get();
        String name = m.fileNameFor(url);
        File file = new File(new File(m.context.getCacheDir(), "tapjoy_mm_cache"), name);
        assertTrue(file.exists());
        assertTrue(m.timestamps.getLong(name, 0) > ServerClock.now() + 3500000);
        CachedImage again = new CachedImage(url);
        again.load();
        assertEquals(3, again.bitmap.getWidth());
        assertEquals(1, server.getRequestCount());
        assertNull(CachedImage.memoryCache.get(url));

        // Expired: the entry is deleted and fetched again; a max-age under an hour is not stored.
        m.timestamps.edit().putLong(name, 1).commit();
        server.enqueue(body(png).setHeader("Cache-Control", "max-age=3599"));
        new CachedImage(url).load();
        m.executor.submit(() -> { }).get();
        assertEquals(2, server.getRequestCount());
        assertFalse(file.exists());
        assertFalse(m.timestamps.contains(name));
    }

    @Test
    public void contentHandlerDecodesAndCloses() throws Exception {
        final boolean[] closed = {false};
        URLConnection connection = new URLConnection(new URL("http://localhost/")) {
            public void connect() { }
            public InputStream getInputStream() {
                return new ByteArrayInputStream(png) {
                    public void close() { closed[0] = true; }
                };
            }
        };
        Bitmap bitmap = (Bitmap) BitmapContentHandler.INSTANCE.getContent(connection);
        assertEquals(2, bitmap.getHeight());
        assertTrue(closed[0]);
    }

    @Test
    public void brokenGifGetsNonZeroStatus() {
        ImageHeaderParser parser = new ImageHeaderParser();
        parser.buffer = java.nio.ByteBuffer.wrap(java.util.Arrays.copyOf(GIF, 30)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        assertEquals(1, parser.parse().status);
    }
}
