package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import placement.PlacementCache;

@RunWith(RobolectricTestRunner.class)
public class AdUnitLauncherTest {
  @Test
  public void launchStoresContentAndStartsAdUnitWithPlacementName() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    c_2 connector = new c_2(activity);
    AdUnitLauncher launcher = new AdUnitLauncher(connector, "level_up");
    launcher.launch(activity, "offer-wall", "{\"level\":3}");
    assertSame(connector.d, PlacementCache.getInstance().placements.get("level_up"));
    assertEquals("offer-wall", connector.d.content);
    assertEquals("{\"level\":3}", connector.d.contentData);
    assertTrue(connector.d.hasContentData && connector.d.ready);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(TJAdUnitActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("level_up", intent.getStringExtra("placement_name"));
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
  }
}
