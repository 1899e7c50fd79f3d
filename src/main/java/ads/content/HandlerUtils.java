/*
 * Gives out Handlers: one shared, lazily created handler for the main looper, and a new handler
 * for any other thread that has a looper.
 */
package ads.content;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerUtils
{
    public static Handler mainHandler;
    
    /**
     * Returns null on a thread without a looper. The main thread gets the shared handler; other
     * looper threads get a new Handler on every call.
     */
    public static Handler forCurrentLooper() {
        final Looper myLooper = Looper.myLooper();
        Handler handler = null;
        if (myLooper != null) {
            if (myLooper == Looper.getMainLooper()) {
                handler = getMainHandler();
            }
            else {
                handler = new Handler(myLooper);
            }
        }
        return handler;
    }
    
    public static HandlerPoster wrapHandler(final Handler handler) {
        return new HandlerPoster(handler);
    }
    
    /**
     * synchronized so that concurrent first calls still create only one main handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
