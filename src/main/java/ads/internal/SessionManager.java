/*
 * Process-wide singleton, reached through instance or getInstance, whose running flag records
 * whether start was called more recently than stop.
 */
package ads.internal;

public class SessionManager {

    public static SessionManager instance = new SessionManager();

    public boolean running;

    public static SessionManager getInstance() {
        return instance;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
