package ads.content;

import java.util.Observable;
import java.util.Observer;

/**
 * Told through Observables.shared that the connection was lost; starts the monitor if the
 * manager was connected.
 */
public final class ConnectionObserver implements Observer {
    public final ConnectionManager manager;

    public ConnectionObserver(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (manager.state == 5) {
            manager.startMonitor();
        }
    }
}
