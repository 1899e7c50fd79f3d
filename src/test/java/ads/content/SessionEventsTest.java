/*
 * Tests the session event pipeline. In the chain built by recorder(), an EventRecorder creates and
 * stamps events, and an EventUploader buffers them in a BufferedList over a serialized
 * BackingQueue and posts them to a URL. The tests check event timestamps with and without server
 * clock sync, sequence numbers and links between events, and that the watchdog ends a session
 * exactly once, adding its duration and uploading it. They also cover what happens after a refused
 * upload. The last test points ClockSyncTask at a local UDP port, first with nothing listening and
 * then with a thread that answers, and checks retry scheduling and ServerClock.
 */
package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SessionEventsTest {
    /**
     * A null URL gives a recorder whose events only go into the buffer; otherwise the uploader
     * posts to the URL.
     */
    static EventRecorder recorder(String url) {
        return new EventRecorder(new SessionState(), new EventUploader(BufferedList.wrap(new BackingQueue(new MessageSerializer())), url));
    }

    @Test
    public void recorderStampsNumbersAndLinksEvents() {
        EventRecorder recorder = recorder(null);
        // Without a server clock, an event gets the local elapsed time and no end time.
        ServerClock.synced = false;
        AdBuilder local = recorder.createEvent(ItemType.CAMPAIGN, "a");
        assertEquals(SystemClock.elapsedRealtime(), (long) local.elapsedRealtime);
        assertNull(local.endTime);
        assertEquals(recorder.session.snapshot().user, local.user);
        ServerClock.synced = true;
        ServerClock.clockOffset = 1000000L;
        AdBuilder synced = recorder.createEvent(ItemType.APP, "c");
        // ServerClock is static, so it is reset before the assertions to keep the synced state
        // from leaking into later code.
        ServerClock.synced = false;
        // With a server clock, the start time is the elapsed time plus the offset: elapsed +
        // 1000000.
        assertEquals(SystemClock.elapsedRealtime() + 1000000L, (long) synced.startTime);
        assertNull(synced.elapsedRealtime);
        assertNotNull(synced.endTime);

        // Setting a URL here lets the later link show that the url carries over into previous.
        local.url = "u";
        recorder.record(local);
        // A USAGES event takes no sequence number and does not become the previous event, so the
        // third event links back to the first.
        recorder.record(recorder.createEvent(ItemType.USAGES, "b"));
        recorder.record(synced);
        BufferedList sent = recorder.sink.buffer;
        sent.flush();
        Placement first = (Placement) sent.get(0);
        Placement usage = (Placement) sent.get(1);
        Placement third = (Placement) sent.get(2);
        assertEquals(1, (int) first.sequence);
        assertNull(first.previous);
        assertNull(usage.sequence);
        assertNull(usage.previous);
        assertEquals(2, (int) third.sequence);
        // The link holds the linked event's type, name and url.
        assertEquals(new TypedName(ItemType.CAMPAIGN, "a", "u", ByteString.EMPTY), third.previous);
    }

    @Test
    public void sessionEndsOnceRecordsUploadsAndFlushes() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        EventRecorder recorder = recorder(server.url("/events").toString());
        // The stored total starts at 1000 ms and the session began 500 ms ago, so ending it should
        // give 1500.
        recorder.session.storage.totalSessionTime.set(1000L);
        TimeoutHolder holder = new TimeoutHolder(recorder);
        holder.running.set(true);
        recorder.lastTimestamp = SystemClock.elapsedRealtime();
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        int[] told = new int[1];
        SessionEvents.observable.addObserver((o, arg) -> told[0]++);

        // Running the watchdog twice notifies observers only once, so a session ends a single
        // time.
        holder.watchdog.run();
        holder.watchdog.run();
        assertEquals(1, told[0]);
        assertEquals(1500L, recorder.session.storage.totalSessionTime.get());
        assertEquals(1500L, recorder.session.snapshot.totalSessionTime);
        assertEquals(1, recorder.session.snapshot.sessionCount);
        // Waits up to five seconds for the single upload attempt, which the server refuses with
        // 500.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(1, server.getRequestCount());
        DataBuffer body = new DataBuffer();
        body.write(request.getBody().readByteArray(), 0, (int) request.getBodySize());
        FieldReader reader = new FieldReader(body);
        // The body starts with field tag 1 holding the session event.
        assertEquals(1, reader.nextTag());
        Placement event = (Placement) Placement.ADAPTER.decode(reader);
        assertEquals("session", event.name);
        assertEquals(500L, (long) event.duration);
        // the refused upload left the event, and the flush moved it to the store
        BufferedList buffer = recorder.sink.buffer;
        assertEquals(0, buffer.tail.size());
        assertEquals(event, buffer.backing.get(0));
        server.shutdown();
    }

    @Test
    public void clockSyncFollowsTheServerOrRetries() throws Exception {
        ServerClock.synced = false;
        // The socket is bound and then closed so that the port is free and nothing answers on it.
        DatagramSocket closed = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        ClockProbe.host = "127.0.0.1";
        ClockProbe.port = closed.getLocalPort();
        closed.close();
        new ClockSyncTask().run();
        // With no reply, the latch stays up and one retry waits in the executor. Clearing it keeps
        // the retry from running during the rest of the test.
        assertEquals(1, ClockSync.ready.getCount());
        assertEquals(1, ClockSync.executor.getQueue().size());
        ClockSync.executor.getQueue().clear();

        long serverTime = 1900000000123L;
        DatagramSocket timeServer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        ClockProbe.port = timeServer.getLocalPort();
        Thread answer = new Thread(() -> {
            try {
                DatagramPacket packet = new DatagramPacket(new byte[48], 48);
                timeServer.receive(packet);
                // The reply holds whole seconds, shifted by a fixed constant, plus a 32-bit binary
                // fraction. For 123 ms the fraction is 123 * 2^32 / 1000, which is 528280977.4 and
                // floors to 528280977; the +1 makes 528280978. This keeps the value just above
                // 123/1000 of a second, so a conversion back to milliseconds that rounds down
                // still yields 123.
                long seconds = serverTime / 1000 + 2208988800L;
                long fraction = (serverTime % 1000 << 32) / 1000 + 1;
                byte[] data = packet.getData();
                // Writes both values big-endian: the seconds into bytes 40-43 and the fraction
                // into bytes 44-47, lowest byte last.
                for (int i = 0; i < 4; i++) {
                    data[43 - i] = (byte) (seconds >>> 8 * i);
                    data[47 - i] = (byte) (fraction >>> 8 * i);
                }
                // The request comes back with the timestamp filled in, and the rest of its bytes
                // are unchanged.
                timeServer.send(packet);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        answer.start();
        new ClockSyncTask().run();
        answer.join();
        timeServer.close();
        assertEquals(0, ClockSync.ready.getCount());
        // The clock reads exactly the server's time because the paused test clock has not moved
        // since the reply.
        assertEquals(serverTime, ServerClock.now());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // After sync, the clock follows the local elapsed time: 5 s later it reads 5000 ms more.
        assertEquals(serverTime + 5000, ServerClock.now());
    }
}
