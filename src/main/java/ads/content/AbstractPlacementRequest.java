package ads.content;

import android.content.Context;

import com.tapjoy.TJPlacement;

import java.util.Observer;

import c5.q_2;

abstract public class AbstractPlacementRequest {
    public volatile PendingTask pendingTask;

    public abstract String getPlacementName(Object data);

    public abstract TJPlacement createPlacement(Context context, q_2 callback,
                                                Object data);

    public PendingTask createTask() {
        return new PendingTask(this, new TimeWindow(10000L));
    }

    /**
     *
     * @return true if a new pending task was created and started
     */
    public final boolean startTask() {
        // A task is only created while isBlocked() is true.
        if (isBlocked()) {
            PendingTask newTask = null;
            // The check and the set happen under one lock, so concurrent callers create at most
            // one task. start() runs outside the lock.
            synchronized (this) {
                if (pendingTask == null) {
                    newTask = createTask();
                    pendingTask = newTask;
                }
            }
            // The task stays pending until clearPending is called with this same task.
            if (newTask != null) {
                newTask.start();
                return true;
            }
        }

        return false;
    }

    /**
     * @return true while {@code com.tapjoy.f_2.L()} reports false
     */
    public boolean isBlocked() {
        return !com.tapjoy.f_2.L();
    }

    /**
     *
     * @param observer
     * @return true if nothing has to be waited for; otherwise the observer stays registered and false is returned
     */
    public boolean waitForReady(Observer observer)
    {
        // The observer is removed again whenever a re-check passes, so it ends up registered on at
        // most one notifier.
        if (!com.tapjoy.f_2.L()) {
            ReadyNotifiers.connectChanged.addObserver(observer);
            // re-check in case the state changed while registering
            if (!com.tapjoy.f_2.L()) {
                return false;
            }
            ReadyNotifiers.connectChanged.deleteObserver(observer);
        }

        Session session = Session.INSTANCE;

        ReadyState readyFlag = session.readyFlag;
        // A missing readyFlag counts as not ready.
        if (readyFlag == null || !readyFlag.ready.get()) {
            ReadyNotifiers.sessionReady.addObserver(observer);
            // re-check in case the state changed while registering
            ReadyState recheckedFlag = session.readyFlag;
            if (recheckedFlag == null || !recheckedFlag.ready.get()) {
                return false;
            }
            ReadyNotifiers.sessionReady.deleteObserver(observer);
        }

        return true;
    }

    /**
     * The identity check keeps a late call for an older task from clearing a newer one.
     */
    public static void clearPending(AbstractPlacementRequest req, PendingTask task) {
        synchronized(req) {
            // check we are still pending this task
            if (req.pendingTask == task) {
                req.pendingTask = null;
            }
        }
    }
}
