package ads.content;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ClockSync {
    // Opens once ClockSyncTask has synced ServerClock.
    public static final CountDownLatch ready = new CountDownLatch(1);
    public static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
}
