/*
 * Loads an image from a URL, keeping decoded bitmaps in a process-wide memory cache and, when a
 * settings flag turns it on, recent downloads in an on-disk cache run by CacheManager. load()
 * checks the memory cache when the disk cache is off, or the disk cache when it is on, and
 * otherwise downloads. Every source goes through bufferStream(), which pulls the whole stream into
 * memory, runs ImageHeaderParser on it, and either keeps the raw bytes with their metadata or
 * decodes a Bitmap. The stream it returns is at its start, so the disk cache task can reuse the
 * same bytes.
 */
package ads.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class CachedImage {
  /**
   * Shared by every instance; this class only ever puts Bitmaps into it, keyed by URL, so results
   * kept as raw bytes are never memory cached.
   */
  public static final BitmapCache memoryCache;
  public static final CacheManager diskCache;
  public URL url;
  /**
   * After a load normally one of bitmap and bytes is set: bytes with this metadata when the parser
   * reports status 0, bitmap otherwise, which stays null if decoding failed.
   */
  public ImageType metadata;
  public Bitmap bitmap;
  public byte[] bytes;

  static {
    BoundedCache cache = new BoundedCache();
    // The bounded cache is used as is when it already is a thread-safe bitmap cache, and wrapped
    // in a URL-keyed adapter otherwise.
    memoryCache = cache instanceof ThreadSafeBitmapCache ? ((BitmapCache)cache) : new UrlBitmapCache(cache);
    diskCache = new CacheManager();
  }

  public CachedImage(URL url) {
    super();
    this.url = url;
  }

  public Bitmap getBitmap() {
    return this.bitmap;
  }

  /**
   * Reads s to its end before parsing, so the parser and decoder both see a complete copy; closing
   * s is left to the caller.
   */
  public final ByteArrayInputStream bufferStream(InputStream s) throws IOException {
    Bitmap decoded = null;
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    while(true) {
      int read = s.read(chunk);
      if(read == -1) {
        break;
      }

      output.write(chunk, 0, read);
    }

    output.close();
    byte[] data = output.toByteArray();
    ByteArrayInputStream input = new ByteArrayInputStream(data);
    ImageHeaderParser parser = new ImageHeaderParser();
    if(data != null) {
      ByteBuffer wrapped = ByteBuffer.wrap(data);
      parser.buffer = null;
      // The parser is set up by hand: scratch data zeroed, a fresh result, blockSize 0, and a
      // read-only little-endian view of the bytes.
      Arrays.fill(parser.data, (byte) 0);
      parser.result = new ImageType();
      parser.blockSize = 0;
      parser.buffer = wrapped.asReadOnlyBuffer();
      parser.buffer.position(0);
      parser.buffer.order(ByteOrder.LITTLE_ENDIAN);
    }
    else {
      parser.buffer = null;
      parser.result.status = 2;
    }

    ImageType type = parser.parse();
    // Status 0 keeps the raw bytes; anything else is decoded into a bitmap.
    if(type.status == 0) {
      this.bytes = data;
      this.metadata = type;
    }
    else {
      int attempt = 1;
      try {
        // Retry the decode after a GC, giving up after ten attempts.
        while(true) {
          try {
            decoded = ((Object) input) instanceof BufferedInputStream ? BitmapFactory.decodeStream(input)
                : BitmapFactory.decodeStream(new BufferedInputStream(input));
            break;
          }
          catch(OutOfMemoryError e) {
            // On the tenth failure the error is rethrown to the outer catch, which swallows it, so
            // bitmap ends up null; System.gc() runs at most nine times.
            if(attempt >= 10) {
              throw e;
            }
            System.gc();
            attempt++;
          }
        }
      }
      catch(OutOfMemoryError e) {
      }
      finally {
        input.close();
      }
      this.bitmap = decoded;
      // Closing a ByteArrayInputStream has no effect, so reset still works and moves back to
      // position 0, letting the caller read every byte again.
      input.reset();
    }

    return input;
  }

  public final void load() throws IOException {
    // With the flag on, the memory cache is skipped and the disk cache is tried instead.
    boolean externalCacheEnabled = Settings.provider.flags.isEnabled("mm_external_cache_enabled");
    boolean useMemoryCache = !externalCacheEnabled;
    if(useMemoryCache && (this.bitmap = (Bitmap) CachedImage.memoryCache.get(this.url)) != null) {
      return;
    }

    long maxAge = 0;
    if(externalCacheEnabled) {
      CacheManager cacheManager = CacheManager.instance;
      URL imageUrl = this.url;
      Context context = cacheManager.context;
      File cachedFile = null;
      if(context != null) {
        // Directory setup and expiry cleanup run under the manager's lock so they don't interleave
        // with other threads using the same manager.
        synchronized(cacheManager) {
          String fileName = cacheManager.fileNameFor(imageUrl);
          if(cacheManager.cacheDirectory == null) {
            cacheManager.cacheDirectory = new File(cacheManager.context.getCacheDir(), "tapjoy_mm_cache");
          }

          // A plain file sitting on the directory path is removed so mkdirs below can create the
          // directory.
          if(!cacheManager.cacheDirectory.isDirectory()) {
            cacheManager.cacheDirectory.delete();
          }

          if(!cacheManager.cacheDirectory.exists()) {
            cacheManager.cacheDirectory.mkdirs();
          }

          File file = new File(cacheManager.cacheDirectory, fileName);
          if(file.exists()) {
            long now = ServerClock.now();
            long expiry = cacheManager.timestamps.getLong(fileName, 0);
            // A file with no recorded expiry reads as 0, which is earlier than now, so it is
            // deleted too; only nonzero entries need removing from the two preference stores.
            if(expiry < now) {
              if(expiry != 0) {
                cacheManager.timestamps.edit().remove(fileName).commit();
                cacheManager.sizes.edit().remove(fileName).commit();
              }

              file.delete();
            }
            else {
              cachedFile = file;
            }
          }
        }
      }

      if(cachedFile != null) {
        FileInputStream input = null;
        try {
          input = new FileInputStream(cachedFile);
          this.bufferStream(input);
        }
        catch(IOException e) {
          // An unreadable entry is deleted below.
        }
        finally {
          StreamUtils.close(input);
        }

        Bitmap cachedBitmap = this.bitmap;
        // A disk entry counts as a hit if it gave either a bitmap or raw bytes; otherwise it is
        // deleted and the image is downloaded.
        if(cachedBitmap != null || this.bytes != null) {
          if(useMemoryCache && cachedBitmap != null) {
            CachedImage.memoryCache.put(this.url, cachedBitmap);
          }
          return;
        }

        cachedFile.delete();
      }
    }

    URLConnection connection = this.url.openConnection();
    // Only the first max-age directive counts: "no-cache, max-age=7200" gives 7200, while
    // "max-age=abc" leaves maxAge at 0 and ends the scan.
    String cacheControl = connection.getHeaderField("Cache-Control");
    if(!TextUtils.isEmpty(cacheControl)) {
      String[] directives = cacheControl.split(",");
      int count = directives.length;
      int i = 0;
      while(i < count) {
        String directive = directives[i].trim();
        if(!directive.startsWith("max-age=")) {
          ++i;
          continue;
        }

        directive = directive.substring("max-age=".length());
        try {
          maxAge = Long.parseLong(directive);
        }
        catch(NumberFormatException e) {
        }

        break;
      }
    }

    InputStream networkStream = connection.getInputStream();
    ByteArrayInputStream buffered;
    try {
      buffered = this.bufferStream(networkStream);
    }
    finally {
      // The network stream is closed even if buffering throws; the in-memory copy needs no
      // closing.
      StreamUtils.close(networkStream);
    }
    CacheManager cacheManager = CacheManager.instance;
    // Only responses that stay fresh for at least an hour go to the disk cache.
    if(maxAge >= 3600 && externalCacheEnabled && (this.bitmap != null || this.bytes != null)) {
      URL imageUrl = this.url;
      if(cacheManager.context != null) {
        // The rewound copy and maxAge go to a task on the manager's executor, so load() returns
        // without waiting for it.
        cacheManager.executor.submit(new CacheDownloadTask(cacheManager, imageUrl, buffered, maxAge));
      }
    }

    if(useMemoryCache) {
      Bitmap loaded = this.bitmap;
      if(loaded != null) {
        CachedImage.memoryCache.put(this.url, loaded);
      }
    }
  }

  /**
   * Accepts either a bare string, taken as the URL, or an object whose "url" member gives it;
   * other members are skipped, a repeated "url" keeps the last one, and without one url stays
   * null.
   */
  public CachedImage(JsonValueReader reader) throws JsonException, MalformedURLException {
    if(reader.isStringToken()) {
      this.url = reader.nextUrl();
      return;
    }

    ((JsonStreamReader) reader).expectToken(3);
    while(true) {
      if(!reader.hasNext()) {
        break;
      }

      String name = reader.nextName();

      if("url".equals(name)) {
        this.url = reader.nextUrl();
        continue;
      }

      reader.skipValue();
    }

    ((JsonStreamReader) reader).expectToken(4);
  }
}
