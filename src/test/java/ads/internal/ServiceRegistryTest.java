/*
 * Checks that ServiceRegistry builds its StoreManager lazily and shares one database and store
 * with it. The registry is built from an AndroidContextProvider and an ApplicationComponent. The
 * provider counts getContext calls, and the test uses that count to see how many times a registry
 * builds its objects. A second registry gets a manager and database of its own.
 */
package ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.logging.Logger;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    @Test
    public void buildsOneSharedDatabaseAndManagerOnFirstUse() {
        Application app = RuntimeEnvironment.getApplication();
        // Counts getContext calls. Construction alone must make none, and one registry must make
        // exactly one however often its members are read.
        int[] built = {0};
        AndroidContextProvider android = new AndroidContextProvider() {
            public Context getContext() {
                built[0]++;
                return app;
            }

            public SharedPreferences preferences() {
                return app.getSharedPreferences("registry", Context.MODE_PRIVATE);
            }

            public CoroutineDispatcher dispatcher() {
                return Dispatchers.getIO();
            }
        };
        // ApplicationComponent is used as a single-method interface, here supplying a named
        // logger.
        ApplicationComponent component = () -> Logger.getLogger("registry");
        ServiceRegistry registry = new ServiceRegistry(android, component);
        assertEquals(0, built[0]);

        StoreManager manager = registry.getManager();
        assertEquals(1, built[0]);
        assertSame(manager, registry.getManager());
        // The registry's database and store are the same objects the manager holds. Reading them
        // after getManager builds nothing new, as the unchanged count confirms.
        assertSame(registry.getDatabase(), manager.database);
        assertSame(registry.getStore(), manager.store);
        assertEquals(1, built[0]);

        ServiceRegistry other = new ServiceRegistry(android, component);
        assertNotSame(manager, other.getManager());
        assertNotSame(manager.database, other.getDatabase());
        assertEquals(2, built[0]);
    }
}
