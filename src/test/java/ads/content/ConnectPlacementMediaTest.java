package ads.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.webkit.WebView;
import c5.g_2;
import com.tapjoy.*;
import java.time.Duration;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectPlacementMediaTest {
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
        assertTrue(manager.connect(RuntimeEnvironment.getApplication(), "key", null, cb));
        return cb.done.await(5, TimeUnit.SECONDS) ? cb.heard : "timeout";
    }

    @Test
    public void connectQueuesFailsRetriesAndStops() throws Exception {
        MockWebServer server = new MockWebServer();
        f_2.host = server.url("/").toString();
        server.enqueue(reply(true).setBodyDelay(500, TimeUnit.MILLISECONDS));
        ConnectionManager manager = new ConnectionManager(ConnectionFlags.INSTANCE);
        Cb first = new Cb();
        assertTrue(manager.connect(RuntimeEnvironment.getApplication(), "key", null, first));
        assertEquals(2, manager.state);
        assertEquals("ok", connect(manager, new Cb()));
        assertEquals("ok", first.heard);
        assertEquals("key", server.takeRequest().getRequestUrl().queryParameter("sdk_key"));
        // Refused: the queued callback fails, then the monitor retries after 1 s, 4 s, ...
        for (int n = 0; n < 3; n++) server.enqueue(reply(false));
        ConnectionManager failing = new ConnectionManager(ConnectionFlags.INSTANCE);
        assertEquals("2 Connect refused: {\"success\":false};", connect(failing, new Cb()));
        until(() -> failing.state == 4 && failing.retryDelay == 4000L);
        until(() -> failing.retryDelay == 16000L);
        assertEquals(4, server.getRequestCount());
        // A request wakes the waiting monitor; a connected config stops it.
        server.enqueue(reply(true));
        assertEquals("ok", connect(failing, new Cb()));
        until(() -> failing.connectionMonitor == null && failing.state == 5);
        // A lost connection starts a monitor for each connected manager.
        server.enqueue(reply(true));
        server.enqueue(reply(true));
        Observables.shared.notifyObservers(null);
        assertNotNull(manager.connectionMonitor);
        until(() -> manager.connectionMonitor == null && failing.connectionMonitor == null);
        assertEquals(7, server.getRequestCount());
        assertEquals(5, manager.state);
        server.shutdown();
    }

    @Test
    public void appLaunchTaskWhileNotConnectedUntilReady() throws Exception {
        f_2.connected = false;
        Session.INSTANCE.readyFlag = new ReadyState();
        AppLaunchPlacement launch = new AppLaunchPlacement();
        assertTrue(launch.startTask());
        PendingTask task = launch.pendingTask;
        assertFalse(launch.startTask());
        AbstractPlacementRequest.clearPending(launch, new PendingTask(launch, new TimeWindow(0)));
        assertSame(task, launch.pendingTask);
        StringBuilder heard = new StringBuilder();
        Observer observer = (o, arg) -> heard.append("ready");
        // not connected: waits for the connect, then for the session
        assertFalse(launch.waitForReady(observer));
        f_2.connected = true;
        ReadyNotifiers.connectChanged.notifyObservers(null);
        assertEquals("ready", heard.toString());
        assertFalse(launch.waitForReady(observer));
        Session.INSTANCE.readyFlag.ready.set(true);
        ReadyNotifiers.sessionReady.notifyObservers(null);
        assertEquals("readyready", heard.toString());
        task.join(2000);
        assertNull(launch.pendingTask);
        assertTrue(launch.waitForReady(observer));
        f_2.connected = false;
        PlacementSuppressor.instance = new PlacementSuppressor();
        PlacementSuppressor.instance.active = true;
        assertFalse(launch.startTask());
        PlacementSuppressor.instance = null;
    }

    @Test
    public void userIdRetriesOnceOnNewHostThenFlags() throws Exception {
        MockWebServer first = new MockWebServer();
        MockWebServer moved = new MockWebServer();
        moved.enqueue(reply(false));
        first.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (first.getRequestCount() == 1) return reply(true);
                f_2.host = moved.url("/").toString();
                return new MockResponse().setResponseCode(500);
            }
        });
        f_2.host = first.url("/").toString();
        f_2.A = "user 1";
        new UserIdSetter().run();
        RecordedRequest sent = first.takeRequest();
        assertEquals("/set_publisher_user_id", sent.getRequestUrl().encodedPath());
        assertEquals("user 1", sent.getRequestUrl().queryParameter("publisher_user_id"));
        assertFalse(f_2.i);
        new UserIdSetter().run();
        assertEquals(1, moved.getRequestCount());
        assertTrue(f_2.j);
        assertTrue(f_2.i);
        // an unset host sends nothing and flags the failure
        f_2.host = null;
        f_2.i = f_2.j = false;
        new UserIdSetter().run();
        assertTrue(f_2.i);
    }

    @Test
    public void mediaTasksAndWebClientTellTheirOwners() {
        StringBuilder heard = new StringBuilder();
        b_2 listener = new b_2() {
            @Override public void m(String error) { heard.append(error).append(';'); }
            @Override public void q(int a, int b, int c) { heard.append(a + "," + b + "," + c + ";"); }
            @Override public void s() { heard.append("volume;"); }
        };
        a_2 player = new a_2(RuntimeEnvironment.getApplication(), listener);
        player.b.postDelayed(player.M, 5000);
        new SeekCompleteListener(player, 1, 2, 3).onSeekComplete(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        player.M.run();
        player.f = null;
        player.M.run();
        player.f = listener;
        new VolumeChecker(player).run();
        player.q.setStreamVolume(AudioManager.STREAM_MUSIC, player.r + 1, 0);
        new VolumeChecker(player).run();
        new VolumeChecker(player).run();
        assertEquals("1,2,3;MEDIA_ERROR_TIMED_OUT;volume;", heard.toString());

        TJWebViewActivity activity = Robolectric.buildActivity(TJWebViewActivity.class).create().get();
        ActivityWebViewClient client = new ActivityWebViewClient(activity);
        WebView view = new WebView(activity);
        client.onPageFinished(view, "http://localhost/");
        assertTrue(activity.i.shown && !activity.i.spinning);
        assertFalse(client.shouldOverrideUrlLoading(view, "http://localhost/next"));
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=a"));
        assertEquals("market://details?id=a", shadowOf(activity).getNextStartedActivity().getDataString());
        client.onReceivedError(view, -2, "down", "http://localhost/next");
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }
}
