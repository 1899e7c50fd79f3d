package ads.content;

import android.app.Activity;

/**
 * Holds what is needed to launch content: the context, the activity and the callback.
 */
public final class LaunchRequest
{
    public final Recycler context;
    public final Activity activity;
    public final HandlerDispatcher callback;
    
    public LaunchRequest(final Recycler context, final Activity activity, final HandlerDispatcher callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }
}
