/*
 * Records what one connect call asked for. The context kept is the one returned by
 * ConnectionManager.toApplicationContext for the manager, not the one passed in.
 */
package ads.content;

import android.content.Context;

import java.util.Hashtable;

/**
 * What one connect call asked for.
 */
public final class ConnectRequest {
    public final Context context;
    public final String key;
    public final Hashtable options;

    public ConnectRequest(ConnectionManager manager, Context context, String key, Hashtable options) {
        this.context = ConnectionManager.toApplicationContext(manager, context);
        this.key = key;
        this.options = options;
    }
}
