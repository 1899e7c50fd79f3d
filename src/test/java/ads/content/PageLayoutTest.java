package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PageLayoutTest {
  // 2x2, two frames of 100 ms: red, then blue
  static final String GIF = "47494638396102000200f10000ff00000000ff00ff00ffffff21ff0b4e45545343415045322e30030100000021f904000a0000002c0000000002000200000204044110050021f904000a0000002c00000000020002000002040cc33005003b";
  static final String IMAGES = "\"primary_image\":\"http://localhost/a.gif\",\"secondary_image\":\"http://localhost/b.png\"";

  static PageLayout layout(String json) throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdResponse response = new AdResponse(JsonValueReader.createReader(json));
    for (Object page : response.layouts) {
      for (Object spec : ((Page) page).layoutSpecs) {
        ((LayoutSpec) spec).primaryImage.bufferStream(new ByteArrayInputStream(new BigInteger(GIF, 16).toByteArray()));
        ((LayoutSpec) spec).secondaryImage.bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
      }
    }
    return new PageLayout(activity, response, new LaunchRequest(new Recycler(), activity, null));
  }

  static RelativeLayout.LayoutParams measure(PageLayout layout, int width, int height) {
    layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    return layout.getChildCount() == 0 ? null : (RelativeLayout.LayoutParams) layout.getChildAt(0).getLayoutParams();
  }

  @Test
  public void buildsPageAnimatesGifAndSwapsPressedImage() throws Exception {
    PageLayout layout = layout("{\"layouts\":[{\"orientation\":\"landscape\",\"layout_specs\":[]},{\"size\":{\"x\":4,\"y\":3},"
        + "\"layout_specs\":[{" + IMAGES + ",\"width\":\"50%\",\"height\":\"100%\",\"horizontal\":\"center\"}]}]}");
    // portrait has no page of its own: the unspecified 4x3 page fills 800x600 of 800x1000, from y 200
    RelativeLayout.LayoutParams params = measure(layout, 800, 1000);
    assertSame(layout.pages.layouts.get(1), layout.currentPage);
    assertEquals(400, params.width);
    assertEquals(600, params.height);
    assertEquals(200, params.leftMargin);
    assertEquals(200, params.topMargin);

    RelativeLayout item = (RelativeLayout) layout.getChildAt(0);
    PageImageView gif = (PageImageView) item.getChildAt(0);
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    looper.idle();
    assertEquals(Color.RED, gif.bitmap.getPixel(0, 0));
    looper.idleFor(Duration.ofMillis(100));
    assertEquals(Color.BLUE, gif.bitmap.getPixel(0, 0));
    // hidden in a window, it stops
    ((Activity) layout.getContext()).setContentView(layout);
    layout.setVisibility(View.INVISIBLE);
    looper.idleFor(Duration.ofMillis(300));
    assertEquals(Color.BLUE, gif.bitmap.getPixel(0, 0));

    item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    assertEquals(View.INVISIBLE, gif.getVisibility());
    assertEquals(4, ((BitmapDrawable) item.getBackground()).getBitmap().getWidth());
    item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -5, 5, 0));
    assertNull(item.getBackground());
    assertEquals(View.VISIBLE, gif.getVisibility());
    assertTrue(gif.visible);

    // the landscape page replaces it; the old view is stopped back on its first frame
    assertNull(measure(layout, 1000, 800));
    assertSame(layout.pages.layouts.get(0), layout.currentPage);
    looper.idle();
    assertEquals(Color.RED, gif.bitmap.getPixel(0, 0));
  }

  @Test
  public void lastUnspecifiedPageSquareIsLandscapeAndEdgeMargins() throws Exception {
    String spec = "{\"size\":{\"x\":1,\"y\":1},\"layout_specs\":[{" + IMAGES + ",\"left\":\"10\",\"top\":\"20\",\"width\":\"30\",\"height\":\"40\",\"horizontal\":\"right\",\"vertical\":\"bottom\"}]}";
    PageLayout layout = layout("{\"layouts\":[{\"orientation\":\"portrait\",\"layout_specs\":[]}," + spec + "," + spec + "]}");
    // a 1x1 page in 1000x800 is 800 wide from x 100; right and bottom margins take left and top
    RelativeLayout.LayoutParams params = measure(layout, 1000, 800);
    assertSame(layout.pages.layouts.get(2), layout.currentPage);
    assertEquals(110, params.rightMargin);
    assertEquals(20, params.bottomMargin);
    assertEquals(30, params.width);
    // a square is landscape: the same page, no rebuild
    measure(layout, 900, 900);
    assertSame(layout.pages.layouts.get(2), layout.currentPage);
    assertEquals(10, params.rightMargin);
  }
}
