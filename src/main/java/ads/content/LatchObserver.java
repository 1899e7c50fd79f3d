package ads.content;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;

/**
 * Releases one monitor attempt on the next config change; a connected config stops the monitor.
 */
public final class LatchObserver implements Observer {
    public final ConnectionMonitor monitor;
    public final CountDownLatch latch;

    public LatchObserver(ConnectionMonitor monitor, CountDownLatch latch) {
        this.monitor = monitor;
        this.latch = latch;
    }

    @Override
    public void update(Observable o, Object arg) {
        o.deleteObserver(this);
        if (((ConfigSnapshot) arg).connected) {
            monitor.stopRequested = true;
        }
        latch.countDown();
    }
}
