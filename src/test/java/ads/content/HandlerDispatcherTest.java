package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerDispatcherTest {
    static class Target implements Dispatcher {
        final List<String> calls = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        final CountDownLatch closed = new CountDownLatch(1);

        synchronized void record(String call) {
            calls.add(call);
            threads.add(Thread.currentThread());
        }

        public void dispatchMessage(String data) { record("message " + data); }
        public void dispatchPair(String key, String data, ResultCallback originator) { record("pair " + key + "=" + data + " " + originator); }
        public void dispatchWithCallback(String data, ResultCallback originator) { record("callback " + data + " " + originator); }
        public void dispatchClose(String data) { record("close " + data); closed.countDown(); }
    }

    static final ResultCallback ORIGINATOR = new ResultCallback() {
        public String toString() { return "o"; }
    };

    static void dispatchAll(HandlerDispatcher dispatcher) {
        dispatcher.dispatchMessage("m");
        dispatcher.dispatchPair("k", "v", ORIGINATOR);
        dispatcher.dispatchWithCallback("c", ORIGINATOR);
        dispatcher.dispatchClose("x");
    }

    static HandlerDispatcher[] wrapOn(Handler handler, Dispatcher target) throws Exception {
        HandlerDispatcher[] made = new HandlerDispatcher[1];
        CountDownLatch done = new CountDownLatch(1);
        Runnable wrap = () -> { made[0] = HandlerDispatcher.wrap(target); done.countDown(); };
        if (handler != null) handler.post(wrap); else new Thread(wrap).start();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return made;
    }

    @Test
    public void deliversToTargetOnCreatingLooperOrMain() throws Exception {
        List<String> expected = List.of("message m", "pair k=v o", "callback c o", "close x");
        Target onMain = new Target();
        dispatchAll(HandlerDispatcher.wrap(onMain));
        assertEquals(0, onMain.calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, onMain.calls);
        assertSame(Looper.getMainLooper().getThread(), onMain.threads.get(3));

        HandlerThread thread = new HandlerThread("dispatch");
        thread.start();
        Target onThread = new Target();
        dispatchAll(wrapOn(new Handler(thread.getLooper()), onThread)[0]);
        assertTrue(onThread.closed.await(5, TimeUnit.SECONDS));
        assertEquals(expected, onThread.calls);
        assertSame(thread, onThread.threads.get(0));
        thread.quit();

        // a thread with no looper hands over to the main thread
        Target noLooper = new Target();
        dispatchAll(wrapOn(null, noLooper)[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, noLooper.calls);
        assertSame(Looper.getMainLooper().getThread(), noLooper.threads.get(0));
    }

    @Test
    public void wrapOfNullDropsEverythingAndWrapOfDispatcherThrows() {
        HandlerDispatcher dropping = HandlerDispatcher.wrap(null);
        assertSame(HandlerDispatcher.EMPTY_DISPATCHER, dropping);
        dispatchAll(dropping);
        shadowOf(Looper.getMainLooper()).idle();
        assertThrows(IllegalArgumentException.class, () -> HandlerDispatcher.wrap(HandlerDispatcher.wrap(new Target())));
    }
}
