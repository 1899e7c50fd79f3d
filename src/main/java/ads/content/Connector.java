package ads.content;

import android.content.Context;

import c5.g_2;

import java.util.Hashtable;

/**
 * The transport to the ad service; ConnectionFlags.INSTANCE is the only one.
 */
public final class Connector extends ConnectionFlags {

    /**
     * Starts a connect on its own thread and returns at once; false when there is no context or
     * key to connect with. The outcome goes to ConfigState and
     * ReadyNotifiers.connectChanged first, then to the callback if any.
     */
    public static boolean connect(final Connector transport, final Context context, final String key,
                                  final Hashtable options, final g_2 callback) {
        if (context == null || key == null) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = com.tapjoy.f_2.connect(context, key, options);
                transport.connected = error == null;
                ConfigSnapshot snapshot = new ConfigSnapshot(transport.connected);
                ConfigState.current = snapshot;
                ConfigState.changes.notifyObservers(snapshot);
                ReadyNotifiers.connectChanged.notifyObservers(snapshot);
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onConnectSuccess();
                } else {
                    callback.onConnectFailure(2, error);
                }
            }
        }).start();
        return true;
    }
}
