package ads.content;

import android.util.Log;

/**
 * Formats the message with String.format and logs it under the "Tapjoy" tag at the given priority.
 */
public abstract class LogUtils
{
    public static void log(final int priority, final String format, final Object... args) {
        Log.println(priority, "Tapjoy", String.format(format, args));
    }
}
