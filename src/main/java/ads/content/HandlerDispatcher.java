/*
 * Wraps a Dispatcher so that each dispatch call runs as a runnable on an executor chosen once at
 * construction. The choice tries the current thread's Handler first, then direct execution on the
 * main thread, then the main thread's Handler. wrap rejects an already wrapped dispatcher and maps
 * null to one shared instance.
 */
package ads.content;

import android.os.Handler;

public class HandlerDispatcher implements Dispatcher {
    /**
     * Returned by wrap for a null callback; since wrap returns HandlerDispatcher, NullLogger must
     * be a subclass.
     */
    public static final NullLogger EMPTY_DISPATCHER =
            new NullLogger();

    public final Dispatcher callback;

    public final TaskExecutor dispatcher;

    /**
     * The int is ignored; this is the no-argument constructor.
     */
    public HandlerDispatcher(int ignored) {
        this();
    }

    /**
     * Leaves both fields null. The dispatch methods call dispatcher directly, so an instance made
     * this way must have them overridden.
     */
    public HandlerDispatcher() {
        this.callback = null;
        this.dispatcher = null;
    }

    public static HandlerDispatcher wrap(Dispatcher callback) {
        // Passing a HandlerDispatcher throws IllegalArgumentException, so wrappers never nest.
        if (callback instanceof HandlerDispatcher) {
            throw new IllegalArgumentException();
        }

        return callback != null ? new HandlerDispatcher(callback) : EMPTY_DISPATCHER;
    }

    /**
     * The executor is picked on the constructing thread, so that thread decides where later calls
     * run, whichever thread dispatches.
     */
    public HandlerDispatcher(Dispatcher callback) {
        this.callback = callback;

        // dispatch through the current Handler if there is one, run directly on the main thread,
        // otherwise post to the main thread's Handler
        Handler handler = HandlerUtils.forCurrentLooper();

        if (handler != null) {
            this.dispatcher = HandlerUtils.wrapHandler(handler);
        } else if (Thread.currentThread() == ThreadGuard.mainThread()) {
            this.dispatcher = ThreadGuard.IMMEDIATE_EXECUTOR;
        } else {
            this.dispatcher = HandlerUtils.wrapHandler(HandlerUtils.getMainHandler());
        }
    }

    @Override
    public void dispatchMessage(final String data) {
        // Each runnable receives this wrapper, so it can reach callback when it finally runs.
        dispatcher.execute(new LogRunnable(this, data));
    }

    @Override
    public void dispatchPair(final String key, final String data, final ResultCallback originator) {
        dispatcher.execute(new PairRunnable(this, key, data, originator));
    }

    @Override
    public void dispatchWithCallback(final String data, final ResultCallback originator) {
        dispatcher.execute(new CallbackRunnable(this, data, originator));
    }

    @Override
    public void dispatchClose(final String data) {
        dispatcher.execute(new CloseRunnable(this, data));
    }
}
