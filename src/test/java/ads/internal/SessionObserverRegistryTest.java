/*
 * Checks how SessionObserverRegistry drives the shared SessionManager singleton. Registering
 * observers leaves the manager stopped. The first activation sets running, and unregistering the
 * last active observer clears it.
 */
package ads.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionObserverRegistryTest {

    @Test
    public void firstActivationStartsAndLastUnregisterStops() {
        SessionObserverRegistry registry = new SessionObserverRegistry();
        SessionManager manager = SessionManager.getInstance();
        SessionObserver a = new SessionObserver() {};
        SessionObserver b = new SessionObserver() {};
        registry.register(a);
        registry.register(b);
        assertFalse(manager.running);

        registry.activate(a);
        assertTrue(manager.running);
        // Only the transition from none active starts the manager.
        manager.running = false;
        registry.activate(a);
        registry.activate(b);
        assertFalse(manager.running);
        manager.running = true;

        // a was activated twice. One unregister on a leaves it active, and only the second one
        // turns hasActive false and stops the manager.
        registry.unregister(b);
        registry.unregister(a);
        assertTrue(manager.running);
        assertTrue(registry.hasActive());
        registry.unregister(a);
        assertFalse(registry.hasActive());
        assertFalse(manager.running);
    }
}
