/*
 * Logs a message at debug level, passed as an argument rather than as a format.
 */
package ads.content;

import android.util.Log;

public abstract class DebugLog {
    public static void log(String message) {
        LogUtils.log(Log.DEBUG, "%s", message);
    }
}
