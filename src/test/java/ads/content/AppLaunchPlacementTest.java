package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tapjoy.f_2;
import java.util.Observer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchPlacementTest {
    @Test
    public void oneTaskWhileNotConnectedUntilReady() throws Exception {
        f_2.connected = false;
        PlacementSuppressor.instance = null;
        Session.INSTANCE.readyFlag = new ReadyState();
        AppLaunchPlacement launch = new AppLaunchPlacement();
        assertTrue(launch.startTask());
        PendingTask task = launch.pendingTask;
        assertFalse(launch.startTask());
        AbstractPlacementRequest.clearPending(launch, new PendingTask(launch, new TimeWindow(0)));
        assertSame(task, launch.pendingTask);

        StringBuilder heard = new StringBuilder();
        Observer observer = (o, arg) -> heard.append("ready");
        assertFalse(launch.waitForReady(observer));
        Session.INSTANCE.readyFlag.ready.set(true);
        ReadyNotifiers.secondary.notifyObservers(null);
        assertEquals("ready", heard.toString());
        // The task sees the ready session and clears itself.
        task.join(2000);
        assertNull(launch.pendingTask);
        assertTrue(launch.waitForReady(observer));

        PlacementSuppressor.instance = new PlacementSuppressor();
        PlacementSuppressor.instance.active = true;
        assertFalse(launch.startTask());
        PlacementSuppressor.instance = null;
        f_2.connected = true;
        assertFalse(launch.startTask());
        f_2.connected = false;
    }
}
