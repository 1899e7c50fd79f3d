/*
 * Syncs ServerClock once: if already synced it only releases ClockSync.ready; otherwise it probes,
 * and on success stores the wall-clock and monotonic bases and their difference under
 * ServerClock's class lock before releasing the latch.
 */
package ads.content;

import java.util.concurrent.TimeUnit;

public final class ClockSyncTask implements Runnable {
  public void run() {
    if(ServerClock.synced) {
      ClockSync.ready.countDown();
      return;
    }

    ClockProbe probe = new ClockProbe();
    if(probe.await(20000)) {
      long wallClock = probe.wallClock;
      long monotonic = probe.monotonic;
      synchronized(ServerClock.class) {
        ServerClock.synced = true;
        ServerClock.wallClockBase = wallClock;
        ServerClock.monotonicBase = monotonic;
        ServerClock.clockOffset = ServerClock.wallClockBase - ServerClock.monotonicBase;
        ServerClock.now();
        System.currentTimeMillis();
      }
      ClockSync.ready.countDown();
    }
    else {
      // After a failed probe the latch stays closed and this task runs again in 300 seconds, until
      // a probe succeeds.
      ClockSync.executor.schedule(this, 300, TimeUnit.SECONDS);
    }
  }
}
