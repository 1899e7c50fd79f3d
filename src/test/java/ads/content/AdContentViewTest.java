package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.c_2;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import placement.PlacementCache;

@RunWith(RobolectricTestRunner.class)
public class AdContentViewTest {
  final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  static CachedImage image(Bitmap bitmap) {
    CachedImage image = new CachedImage((java.net.URL) null);
    image.bitmap = bitmap;
    return image;
  }

  static ViewGroup.MarginLayoutParams measure(AdContentView view, int width, int height, View child) {
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, width, height);
    return (ViewGroup.MarginLayoutParams) child.getLayoutParams();
  }

  @Test
  public void measuresTogglesClosesAndHandlesHotspotClick() {
    Bitmap sound = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
    sound.setPixel(0, 0, Color.GREEN);
    sound.setPixel(1, 0, Color.RED);
    InterstitialCreative creative = new InterstitialCreative();
    creative.closeImage = creative.portraitBackground = creative.landscapeBackground = creative.portraitFrame = creative.landscapeFrame = image(sound);
    creative.closeOffset = new Point(5, -5);
    creative.soundSettings = new ImageSet(image(sound), null, new Point(2, 3));
    Hotspot hotspot = new Hotspot();
    hotspot.bounds = new Rect(10, 20, 110, 70);
    hotspot.region = "play";
    hotspot.url = "app://open";
    hotspot.content = "offer";
    hotspot.contentData = Collections.singletonMap("level", 3);
    hotspot.payload = "p";
    hotspot.dismiss = true;
    creative.portraitHotspots.add(hotspot);

    ContentSession session = new ContentSession();
    session.dialog = new Dialog(activity);
    boolean[] cancelled = new boolean[1];
    session.dialog.setOnCancelListener(d -> cancelled[0] = true);
    session.analytics = new Analytics(new EventRecorder(new SessionState(), new EventUploader(BufferedList.wrap(new BackingQueue(new MessageSerializer())), null)));
    session.descriptor = new ContentDescriptor();
    session.descriptor.params.put("placement", "home");
    session.launcher = new AdUnitLauncher(new c_2(activity), "level_up");
    session.content = "interstitial";
    String[] told = new String[1];
    AdContentView view = new AdContentView(activity, creative, new HotspotController(session, activity, (content, payload) -> told[0] = content + "/" + payload));

    // scale 3.375: background 1080x1620, frame 978x1512 from x 51
    view.setLandscape(false);
    ViewGroup.MarginLayoutParams close = measure(view, 1080, 1920, view.closeButton);
    assertEquals(1620, view.backgroundView.getHeight());
    assertEquals(1512, view.frameView.getHeight());
    View spot = view.hotspotContainer.getChildAt(0);
    assertEquals(337, spot.getWidth());
    assertEquals(67, spot.getTop());
    assertEquals(101, close.width);
    assertEquals(16, close.rightMargin);
    assertEquals(-16, close.topMargin);
    // the sound button counts from the background's top-left (0, 150)
    assertEquals(50 + 6, view.soundButton.getLeft());
    assertEquals(150 + 54 + 10, view.soundButton.getTop());
    // landscape swaps sizes and offsets; the portrait position stands in
    view.setLandscape(true);
    measure(view, 1920, 1080, view.soundButton);
    assertEquals(1620, view.backgroundView.getWidth());
    assertEquals(150 + 54 + 6, view.soundButton.getLeft());
    assertEquals(50 + 10, view.soundButton.getTop());

    view.soundButton.performClick();
    assertTrue(session.muted);
    assertEquals(Color.RED, view.soundButton.currentImage.getPixel(0, 0));
    session.dialog.show();
    view.closeButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(cancelled[0]);

    session.dialog.show();
    view.setLandscape(false);
    view.hotspotContainer.getChildAt(0).performClick();
    BufferedList sent = session.analytics.recorder.sink.buffer;
    sent.flush();
    Placement event = (Placement) sent.get(0);
    assertEquals("click", event.name);
    assertEquals("{\"placement\":\"home\",\"region\":\"play\"}", event.extraJson);
    assertEquals("level_up", shadowOf(activity).getNextStartedActivity().getStringExtra("placement_name"));
    assertEquals("app://open", shadowOf(activity).getNextStartedActivity().getDataString());
    assertEquals("{\"level\":3}", ((c_2.Data) PlacementCache.getInstance().placements.get("level_up")).contentData);
    assertTrue(session.launched);
    assertEquals("interstitial/p", told[0]);
    assertFalse(session.dialog.isShowing());
  }

  @Test
  public void launchStoresContentAndStartsAdUnitWithPlacementName() {
    c_2 connector = new c_2(activity);
    new AdUnitLauncher(connector, "level_up").launch(activity, "offer-wall", null);
    assertSame(connector.d, PlacementCache.getInstance().placements.get("level_up"));
    assertTrue(connector.d.ready && !connector.d.hasContentData && connector.d.content.equals("offer-wall"));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(TJAdUnitActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("level_up", intent.getStringExtra("placement_name"));
  }
}
