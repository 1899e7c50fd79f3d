package ads.content;

import android.app.Activity;

/**
 * Holds what is needed to launch content: the recycler, the activity and the callback.
 */
public final class LaunchRequest
{
    public final Recycler recycler;
    public final Activity activity;
    public final HandlerDispatcher callback;
    
    public LaunchRequest(final Recycler recycler, final Activity activity, final HandlerDispatcher callback) {
        this.recycler = recycler;
        this.activity = activity;
        this.callback = callback;
    }
}
