// Stand-in for androidx.core's ContextCompat (an AAR that cannot be used here).
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ContextCompat {

    protected ContextCompat() {
    }

    /** Foreground services exist from API 26; before that a plain start does the same. */
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
