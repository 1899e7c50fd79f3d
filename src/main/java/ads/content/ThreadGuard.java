package ads.content;

import android.os.Looper;

public abstract class ThreadGuard {
    /**
     * Runs each runnable at once on the calling thread.
     */
    public static final TaskExecutor IMMEDIATE_EXECUTOR = new TaskExecutor() {
        @Override
        public boolean execute(Runnable runnable) {
            runnable.run();
            return true;
        }
    };

    public static Thread mainThread() {
        return Looper.getMainLooper().getThread();
    }
}
