/*
 * Converts the monotonic elapsed-realtime clock to wall-clock milliseconds using an offset fixed
 * once when the class loads, so later wall-clock changes do not move now().
 */
package ads.content;

import android.os.SystemClock;

/**
 * Wall-clock time derived from the monotonic clock and an offset taken when the class is loaded.
 */
public abstract class ServerClock {

    public static volatile long monotonicBase;
    public static volatile long wallClockBase;
    public static volatile long clockOffset;
    public static volatile boolean synced;

    public static long now() {
        return SystemClock.elapsedRealtime() + clockOffset;
    }

    static {
        final long monotonic = SystemClock.elapsedRealtime();
        final long wallClock = System.currentTimeMillis();
        synchronized (ServerClock.class) {
            synced = false;
            wallClockBase = wallClock;
            monotonicBase = monotonic;
            // Example: monotonic 2000 and wall clock 1000000 give offset 998000, and 500 ms later
            // now() returns 1000500.
            clockOffset = wallClockBase - monotonicBase;
            now();
            System.currentTimeMillis();
        }
    }
}
