package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import c5.g_2;
import com.tapjoy.f_2;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    static class Cb extends g_2 {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String heard = "";

        @Override public void onConnectSuccess() { heard += "ok"; done.countDown(); }
        @Override public void onConnectFailure(int code, String message) { heard += code + " " + message; }
        @Override public void onConnectFailure() { heard += ";"; done.countDown(); }
    }

    static MockResponse reply(boolean ok) {
        return new MockResponse().setBody("{\"success\":" + ok + "}");
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int n = 0; !condition.getAsBoolean(); n++) {
            assertTrue(n < 100);
            Thread.sleep(50);
        }
    }

    static String connect(ConnectionManager manager, Cb cb) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(manager.connect(context, "key", null, cb));
        return cb.done.await(5, TimeUnit.SECONDS) ? cb.heard : "timeout";
    }

    @Test
    public void connectQueuesFailsRetriesAndStops() throws Exception {
        MockWebServer server = new MockWebServer();
        f_2.host = server.url("/").toString();
        server.enqueue(reply(true).setBodyDelay(300, TimeUnit.MILLISECONDS));
        ConnectionManager manager = new ConnectionManager(ConnectionFlags.INSTANCE);
        Cb first = new Cb();
        assertTrue(manager.connect(RuntimeEnvironment.getApplication(), "key", null, first));
        assertEquals(2, manager.state);
        // A second request waits for the first connect and hears its outcome.
        assertEquals("ok", connect(manager, new Cb()));
        assertEquals("ok", first.heard);
        assertEquals(5, manager.state);
        assertEquals("key", server.takeRequest().getRequestUrl().queryParameter("sdk_key"));

        // A refused connect fails the queued callback, then the monitor retries after 1 s, 4 s, ...
        server.enqueue(reply(false));
        server.enqueue(reply(false));
        server.enqueue(reply(false));
        ConnectionManager failing = new ConnectionManager(ConnectionFlags.INSTANCE);
        assertEquals("2 Connect refused: {\"success\":false};", connect(failing, new Cb()));
        until(() -> failing.state == 4 && failing.retryDelay == 4000L);
        until(() -> failing.retryDelay == 16000L);
        assertEquals(4, server.getRequestCount());
        // A request made while the monitor waits wakes it; a connected config stops it.
        server.enqueue(reply(true));
        assertEquals("ok", connect(failing, new Cb()));
        until(() -> failing.connectionObserver == null);
        assertEquals(5, failing.state);

        // A lost connection starts a monitor for each connected manager.
        server.enqueue(reply(true));
        server.enqueue(reply(true));
        Observables.shared.notifyObservers(null);
        assertNotNull(manager.connectionObserver);
        until(() -> manager.connectionObserver == null && failing.connectionObserver == null);
        assertEquals(7, server.getRequestCount());
        assertEquals(5, manager.state);
        server.shutdown();
    }
}
