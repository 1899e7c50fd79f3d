/*
 * Coordinates connection attempts over a Connector, with one ReentrantLock guarding the state, the
 * queued callbacks and the two requests. connect queues the callback and picks an action from
 * ConnectionStates.index of the state: start a connection, report success at once, or keep the
 * request as pending and possibly wake a waiting thread. awaitState lets a retry thread wait on
 * wakeUp with a timeout, and the notify methods empty the callback list under the lock before
 * calling each callback.
 */
package ads.content;

import android.app.Application;
import android.content.Context;

import c5.g_2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class ConnectionManager {

    public final Connector transport;
    public final ReentrantLock lock;
    public final Condition wakeUp;
    /**
     * Volatile so it can be read without the lock; the writes shown here go through setState,
     * which takes the lock.
     */
    public volatile int state;
    public final LinkedList<g_2> pendingCallbacks;
    public ConnectRequest activeRequest;
    public ConnectRequest pendingRequest;
    /**
     * Starts at 1000 ms and goes back to 1000 whenever a waiter is signalled or connect wakes one.
     */
    public long retryDelay;
    public ConnectionMonitor connectionMonitor;

    public ConnectionManager(final Connector transport) {
        this.transport = transport;
        this.lock = new ReentrantLock();
        this.wakeUp = this.lock.newCondition();
        this.state = 1;
        this.pendingCallbacks = new LinkedList<>();
        this.retryDelay = 1000L;
    }

    public void setState(int state) {
        this.lock.lock();
        try {
            this.state = state;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Waits up to the given time for a signal; a signal resets the retry delay.
     */
    public void awaitState(final long ms) {
        this.lock.lock();
        try {
            this.setState(4);
            // await releases the lock while waiting, which lets connect take it and signal; it
            // returns true only when signalled before the timeout, and only then is the delay
            // reset.
            if (this.wakeUp.await(ms, TimeUnit.MILLISECONDS)) {
                this.retryDelay = 1000L;
            }

        } catch (final InterruptedException e) {
            return;
        } finally {
            // This finally block also runs after an interrupt, so the state moves on from 4 and
            // the lock is released either way.
            this.setState(3);
            this.lock.unlock();
        }

    }

    public boolean connect(final Context context, final String key, final Hashtable options, final g_2 cb) {
        this.lock.lock();
        boolean ret;
        try {
            if (cb != null) {
                this.pendingCallbacks.addLast(cb);
            }

            final ConnectRequest cn = new ConnectRequest(this, context, key, options);
            switch (ConnectionStates.index(this.state)) {
                case 0:
                    this.activeRequest = cn;
                    Observables.shared.addObserver(new ConnectionObserver(this));

                    final Context requestContext = this.activeRequest.context;
                    final String requestKey = this.activeRequest.key;
                    final Hashtable requestOptions = this.activeRequest.options;
                    final ConnectCallback connectCallback = new ConnectCallback(this);
                    // Only when Connector.connect accepts does the state become 2; otherwise the
                    // queued callbacks are dropped without being called and false is returned.
                    if (Connector.connect(this.transport, requestContext, requestKey, requestOptions, connectCallback)) {
                        this.setState(2);
                        return true;
                    }

                    this.pendingCallbacks.clear();
                    ret = false;
                    break;
                case 4:
                    this.notifyConnectSuccess();
                    ret = true;
                    break;
                case 3:
                    this.pendingRequest = cn;
                    // The thread already holds the lock; ReentrantLock lets it lock again, and the
                    // outer finally still releases the first hold.
                    this.lock.lock();
                    try {
                        this.retryDelay = 1000L;
                        this.wakeUp.signal();
                    } finally {
                        this.lock.unlock();
                    }

                    ret = true;
                    break;
                case 1:
                case 2:
                    this.pendingRequest = cn;
                    ret = true;
                    break;
                default:
                    // Any other index resets the state to 1 and refuses the request, leaving the
                    // callback queued.
                    this.setState(1);
                    ret = false;
            }
        } finally {
            this.lock.unlock();
        }

        return ret;
    }

    /**
     * Starts the monitor that retries after a failed or lost connection, unless one is running.
     */
    public void startMonitor() {
        this.lock.lock();
        try {
            // While the field is non-null, later calls start no second monitor thread.
            if (this.connectionMonitor == null) {
                this.connectionMonitor = new ConnectionMonitor(this);
                new Thread(this.connectionMonitor).start();
            }
        } finally {
            this.lock.unlock();
        }
    }

    public void notifyConnectSuccess() {
        this.lock.lock();
        Iterator it;
        try {
            if (this.pendingCallbacks.size() == 0) {
                return;
            }

            // Callbacks are copied and cleared under the lock but called after it is released, so
            // a callback that calls connect queues itself for the next round, not this one.
            final ArrayList tmp = new ArrayList(this.pendingCallbacks);
            this.pendingCallbacks.clear();
            it = tmp.iterator();
        } finally {
            this.lock.unlock();
        }

        while (it.hasNext()) {
            final g_2 cb = (g_2) it.next();
            cb.onConnectSuccess();
        }

    }

    public static void notifyConnectFailure(ConnectionManager manager, int code, String message) {
        manager.lock.lock();
        Iterator it;
        try {
            if (manager.pendingCallbacks.size() == 0) {
                return;
            }

            ArrayList tmp = new ArrayList(manager.pendingCallbacks);
            manager.pendingCallbacks.clear();
            it = tmp.iterator();
        } finally {
            manager.lock.unlock();
        }

        while (it.hasNext()) {
            g_2 cb = (g_2) it.next();
            // Each callback gets both failure overloads, the one with code and message first.
            cb.onConnectFailure(code, message);
            cb.onConnectFailure();
        }

    }

    public static Context toApplicationContext(ConnectionManager manager, Context context) {
        Context appContext = null;
        if (context != null) {
            // An Application is returned as is; any other context gives its application context,
            // falling back to the given context when that is null. A null context yields null.
            appContext = context instanceof Application ? context : context.getApplicationContext();
        }

        if (appContext == null) {
            appContext = context;
        }

        return appContext;
    }
}
