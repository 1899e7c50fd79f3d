/*
 * Signals the manager's wakeUp condition, under the manager's lock, when a connectivity broadcast
 * arrives. Broadcasts that report no connectivity at all are ignored.
 */
package ads.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Wakes the monitor from its retry wait when the network comes back.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final ConnectionMonitor monitor;

    public ConnectivityReceiver(ConnectionMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as connected, so only a broadcast flagged as having no
        // connectivity leaves the monitor waiting.
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            return;
        }
        ConnectionManager manager = monitor.manager;
        // The signal is sent while holding the condition's lock, and finally releases the lock
        // even if signal throws.
        manager.lock.lock();
        try {
            manager.wakeUp.signal();
        } finally {
            manager.lock.unlock();
        }
    }
}
