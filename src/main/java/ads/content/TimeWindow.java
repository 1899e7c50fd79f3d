/*
 * Pairs a window length with a start time on the elapsed-realtime clock. The one-argument form
 * starts the window now.
 */
package ads.content;

import android.os.SystemClock;

public final class TimeWindow {
    public final long startElapsed;
    public final long windowMs;

    static {
        new TimeWindow(-1L);
    }

    public TimeWindow(long windowMs) {
        this.windowMs = windowMs;
        this.startElapsed = SystemClock.elapsedRealtime();
    }

    public TimeWindow() {
        this.windowMs = 3600000;
        long j = -1;
        try {
            // The window starts one length before now. For example, at elapsed 5,000,000 ms the
            // start is 1,400,000. A NullPointerException from the clock leaves the start at -1.
            j = SystemClock.elapsedRealtime() - 3600000;
        } catch (NullPointerException e) {
        }
        this.startElapsed = j;
    }
}
