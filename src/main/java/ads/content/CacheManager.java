package ads.content;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The disk cache of images. Files live in cacheDirectory under a name made from the URL;
 * timestamps holds each file's expiry (server time in ms) and sizes its size, both keyed by that
 * name. Nothing is cached on disk until context, timestamps and sizes are set.
 */
public final class CacheManager {
    public static final CacheManager instance = new CacheManager();
    public Context context;
    public File cacheDirectory;
    public SharedPreferences timestamps;
    public SharedPreferences sizes;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The hex SHA-1 of the URL text.
     */
    public final String fileNameFor(URL url) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(url.toString().getBytes("UTF-8"));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
