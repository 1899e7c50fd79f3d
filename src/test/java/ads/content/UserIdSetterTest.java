package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tapjoy.f_2;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserIdSetterTest {
    @Test
    public void sendsRetriesOnceOnNewHostAndFlagsFailure() throws Exception {
        MockWebServer first = new MockWebServer();
        MockWebServer moved = new MockWebServer();
        moved.enqueue(new MockResponse().setBody("{\"success\":false}"));
        first.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (first.getRequestCount() == 1) {
                    return new MockResponse().setBody("{\"success\":true}");
                }
                // The host moves while the second request fails.
                f_2.host = moved.url("/").toString();
                return new MockResponse().setResponseCode(500);
            }
        });
        f_2.host = first.url("/").toString();
        f_2.A = "user 1";
        f_2.i = false;
        f_2.j = false;
        new UserIdSetter().run();
        RecordedRequest sent = first.takeRequest();
        assertEquals("/set_publisher_user_id", sent.getRequestUrl().encodedPath());
        assertEquals("user 1", sent.getRequestUrl().queryParameter("publisher_user_id"));
        assertFalse(f_2.i);

        new UserIdSetter().run();
        assertEquals(2, first.getRequestCount());
        assertEquals(1, moved.getRequestCount());
        assertTrue(f_2.j);
        assertTrue(f_2.i);
        first.shutdown();
        moved.shutdown();
    }
}
