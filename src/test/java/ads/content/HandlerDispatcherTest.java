/*
 * Checks that HandlerDispatcher forwards each of the four Dispatcher calls, in order, to its
 * wrapped target. Each call runs on the looper of the thread that called wrap, or on the main
 * looper when that thread has none. Target records every call prefixed with the running thread's
 * name, so one string comparison shows both the order and the thread. Wrapping null drops every
 * call, and wrapping a HandlerDispatcher is refused.
 */
package ads.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerDispatcherTest {
    /**
     * One shared callback instance, so the target can check by identity that the callback passed
     * in is the one that arrives.
     */
    static final ResultCallback CB = new ResultCallback() {};
    /**
     * Calls may land on another thread, so every add to this list happens inside a block
     * synchronized on it.
     */
    final List<String> calls = new ArrayList<>();

    class Target implements Dispatcher {
        void add(String call) { synchronized (calls) { calls.add(Thread.currentThread().getName() + ":" + call); } }
        public void dispatchMessage(String data) { add("m" + data); }
        public void dispatchPair(String key, String data, ResultCallback cb) { add("p" + key + data + (cb == CB)); }
        public void dispatchWithCallback(String data, ResultCallback cb) { add("c" + data + (cb == CB)); }
        public void dispatchClose(String data) { add("x" + data); }
    }

    static String expect(String thread) {
        // For thread "t" this gives "[t:m1, t:pk2true, t:c3true, t:x4]". The true parts confirm
        // the callback arrived intact.
        return String.format("[%1$s:m1, %1$s:pk2true, %1$s:c3true, %1$s:x4]", thread);
    }

    String deliver(HandlerDispatcher dispatcher, Looper looper) {
        calls.clear();
        dispatcher.dispatchMessage("1");
        dispatcher.dispatchPair("k", "2", CB);
        dispatcher.dispatchWithCallback("3", CB);
        dispatcher.dispatchClose("4");
        // Runs whatever the dispatcher posted to this looper before the recorded calls are read.
        shadowOf(looper).idle();
        return calls.toString();
    }

    @Test
    public void deliversToTargetOnCreatingLooperOrMainAndNullDrops() throws Exception {
        Looper mainLooper = Looper.getMainLooper();
        String onMain = expect(mainLooper.getThread().getName());
        assertEquals(onMain, deliver(HandlerDispatcher.wrap(new Target()), mainLooper));

        HandlerThread thread = new HandlerThread("t");
        thread.start();
        HandlerDispatcher[] made = new HandlerDispatcher[2];
        // wrap must run inside the handler thread so that the dispatcher binds to that thread's
        // looper.
        new Handler(thread.getLooper()).post(() -> made[0] = HandlerDispatcher.wrap(new Target()));
        shadowOf(thread.getLooper()).idle();
        assertEquals(expect("t"), deliver(made[0], thread.getLooper()));
        thread.quit();

        // a thread with no looper hands over to the main one
        Thread plain = new Thread(() -> made[1] = HandlerDispatcher.wrap(new Target()));
        plain.start();
        plain.join();
        assertEquals(onMain, deliver(made[1], mainLooper));

        // A null target yields no calls and no exception.
        assertEquals("[]", deliver(HandlerDispatcher.wrap(null), mainLooper));
        assertThrows(IllegalArgumentException.class, () -> HandlerDispatcher.wrap(made[0]));
    }
}
