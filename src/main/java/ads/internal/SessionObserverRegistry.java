/*
 * Tracks observers in two lists, registered and active, and drives the shared session manager from
 * the active count: the session starts when the first observer becomes active and stops when
 * unregistering removes the last active one. The lists are plain ArrayLists with no locking, and
 * the getters return read-only views that reflect later changes.
 */
package ads.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionObserverRegistry {

    public static SessionObserverRegistry INSTANCE = new SessionObserverRegistry();

    public final ArrayList<SessionObserver> registered = new ArrayList<>();
    public final ArrayList<SessionObserver> active = new ArrayList<>();

    public static SessionObserverRegistry getInstance() {
        return INSTANCE;
    }

    public Collection<SessionObserver> getRegistered() {
        return Collections.unmodifiableCollection(this.registered);
    }

    public Collection<SessionObserver> getActive() {
        return Collections.unmodifiableCollection(this.active);
    }

    public void register(SessionObserver observer) {
        registered.add(observer);
    }

    public void unregister(SessionObserver observer) {
        // Capturing the state before removal lets stop fire only on the change from some active
        // observers to none.
        boolean hadActive = hasActive();
        registered.remove(observer);
        // Removes only the first matching entry, so an observer activated twice stays active once.
        active.remove(observer);
        if (hadActive && !hasActive()) {
            SessionManager.getInstance().stop();
        }
    }

    public void activate(SessionObserver observer) {
        boolean hadActive = hasActive();
        // Activation needs no prior registration and makes no duplicate check, so activating an
        // observer twice adds it twice.
        active.add(observer);
        if (!hadActive){
            SessionManager.getInstance().start();
        }
    }

    public boolean hasActive() {
        return this.active.size() > 0;
    }
}
