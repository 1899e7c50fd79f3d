package ads.content;

import c5.g_2;

/**
 * Hears the outcome of the manager's first connect. After a failure the monitor retries.
 */
public final class ConnectCallback extends g_2 {
    public final ConnectionManager manager;

    public ConnectCallback(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectSuccess() {
        manager.setState(5);
        manager.notifyConnectSuccess();
    }

    @Override
    public void onConnectFailure(int code, String message) {
        ConnectionManager.notifyConnectFailure(manager, code, message);
        manager.startMonitor();
    }
}
