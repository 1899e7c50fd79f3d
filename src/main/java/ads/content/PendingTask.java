/*
 * A thread that holds its placement request until the request reports ready or the time window
 * runs out. It also observes readiness: update unregisters itself from the Observable and wakes
 * the waiting loop, which then asks waitForReady again. However the wait ends, the task removes
 * itself as the request's pending task.
 */
package ads.content;

import android.os.SystemClock;

import java.util.Observable;
import java.util.Observer;

/**
 * Keeps its request pending until the SDK is ready or the time window ends, whichever is first.
 */
public final class PendingTask extends Thread implements Observer {
    public final AbstractPlacementRequest request;
    public final TimeWindow window;

    public PendingTask(AbstractPlacementRequest request, TimeWindow window) {
        this.request = request;
        this.window = window;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                while (!request.waitForReady(this)) {
                    // Remaining time is window start plus window length minus now; for example, a
                    // start of 1000, a window of 5000 and a current time of 4000 leave 2000 ms.
                    long left = window.startElapsed + window.windowMs - SystemClock.elapsedRealtime();
                    if (left <= 0) {
                        return;
                    }
                    // wait releases this monitor so that the synchronized update can run and
                    // notify. Early or spurious wakeups loop back to waitForReady.
                    wait(left);
                }
            }
        } catch (InterruptedException e) {
            return;
        } finally {
            // Runs on ready, on timeout and on interrupt, so the request is always released from
            // this task.
            AbstractPlacementRequest.clearPending(request, this);
        }
    }

    @Override
    public synchronized void update(Observable o, Object arg) {
        o.deleteObserver(this);
        notifyAll();
    }
}
