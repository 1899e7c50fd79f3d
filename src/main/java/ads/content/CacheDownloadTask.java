/*
 * Copies a stream into a CacheManager's cache directory and records an expiry time for the copied
 * file. The bytes first go to a uniquely named temp file without holding the cache lock. Only the
 * rename to the URL-derived name and the expiry write happen while synchronized on the cache. Any
 * failure before the rename leaves no expiry entry.
 */
package ads.content;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class CacheDownloadTask implements Runnable {
    public final CacheManager cache;
    public final InputStream source;
    public final long timeToLiveSeconds;
    public final URL url;

    public CacheDownloadTask(CacheManager cache, URL url, ByteArrayInputStream source, long timeToLiveSeconds) {
        this.cache = cache;
        this.url = url;
        this.source = source;
        this.timeToLiveSeconds = timeToLiveSeconds;
    }

    @Override
    public final void run() {
        File tempFile = null;
        FileOutputStream fos = null;
        try {
            try {
                CacheManager store = this.cache;
                // The directory is created lazily under the app cache dir. A non-directory file at
                // that path is deleted so mkdirs can succeed.
                File dir = store.cacheDirectory;
                if (dir == null) {
                    dir = new File(store.context.getCacheDir(), "tapjoy_mm_cache");
                    store.cacheDirectory = dir;
                }
                if (!dir.isDirectory()) {
                    dir.delete();
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // createTempFile picks a unique name, so concurrent downloads into the same
                // directory cannot collide before the rename.
                tempFile = File.createTempFile("tj_", null, dir);
                if (tempFile == null) {
                    return;
                }
                fos = new FileOutputStream(tempFile);
            } catch (FileNotFoundException e) {
                return;
            }
            InputStream in = this.source;
            byte[] buffer = new byte[4096];
            while (true) {
                int len = in.read(buffer);
                if (len == -1) {
                    break;
                }
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (IOException e) {
            // A failed copy closes the file and removes the partial temp file.
            StreamUtils.close(fos);
            if (tempFile != null) {
                tempFile.delete();
            }
            return;
        }
        // The lifetime is capped at 604800 seconds. For example, a TTL of 1,000,000 seconds gives
        // now plus 604,800,000 ms.
        long expiry = ServerClock.now() + (1000 * Math.min(this.timeToLiveSeconds, 604800));
        synchronized (this.cache) {
            // The directory checks repeat under the lock so the rename target exists even if the
            // directory changed while the copy ran.
            String key = this.cache.fileNameFor(this.url);
            CacheManager store = this.cache;
            File dir = store.cacheDirectory;
            if (dir == null) {
                dir = new File(store.context.getCacheDir(), "tapjoy_mm_cache");
                store.cacheDirectory = dir;
            }
            if (!dir.isDirectory()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The expiry is stored only when the rename succeeds, keyed by the same file name.
            // commit writes it synchronously.
            if (tempFile.renameTo(new File(dir, key))) {
                this.cache.timestamps.edit().putLong(key, expiry).commit();
            }
        }
    }
}
