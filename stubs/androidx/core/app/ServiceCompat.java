// Stand-in for androidx.core's ServiceCompat (an AAR that cannot be used here).
package androidx.core.app;

import android.app.Service;
import android.os.Build;

public final class ServiceCompat {

    /** The same value as Service.STOP_FOREGROUND_REMOVE. */
    public static final int STOP_FOREGROUND_REMOVE = 1;

    private ServiceCompat() {
    }

    @SuppressWarnings("deprecation")
    public static void stopForeground(Service service, int flags) {
        if (Build.VERSION.SDK_INT >= 24) {
            service.stopForeground(flags);
        } else {
            service.stopForeground((flags & STOP_FOREGROUND_REMOVE) != 0);
        }
    }
}
