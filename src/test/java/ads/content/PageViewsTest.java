/*
 * Runs PageLayout and RotatableView in an activity under Robolectric. layout() parses a response
 * and gives each spec a two-frame GIF as its primary image and a 4x3 bitmap as its secondary
 * image. measure() then makes PageLayout choose a page for the given size and returns the first
 * child's layout params. The tests follow page choice, size and margin arithmetic, GIF frame
 * timing, the pressed and released looks, and the old page being stopped when a new one replaces
 * it. The last test checks a quarter turn: the rotated view swaps width and height and maps a
 * touch back into the unturned child.
 */
package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PageViewsTest {
  // 2x2, two frames of 100 ms: red, then blue
  static final String GIF = "47494638396102000200f10000ff00000000ff00ff00ffffff21f904000a0000002c0000000002000200000204044110050021f904000a0000002c00000000020002000002040cc33005003b";
  /**
   * The test supplies the image data itself in layout(), so these URLs only need to parse.
   */
  static final String IMAGES = "\"primary_image\":\"file:a\",\"secondary_image\":\"file:b\"";

  /**
   * Fills in the images only after parsing, giving every spec on every page the GIF as its primary
   * image and a 4x3 bitmap as its secondary one.
   */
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

  /**
   * Measures with exact sizes. A null result means the chosen page built no child, as with a page
   * whose spec list is empty.
   */
  static RelativeLayout.LayoutParams measure(PageLayout layout, int width, int height) {
    layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    return layout.getChildCount() == 0 ? null : (RelativeLayout.LayoutParams) layout.getChildAt(0).getLayoutParams();
  }

  @Test
  public void buildsPageAnimatesGifAndSwapsPressedImage() throws Exception {
    PageLayout layout = layout("{\"layouts\":[{\"orientation\":\"landscape\",\"layout_specs\":[]},{\"size\":{\"x\":4,\"y\":3},"
        + "\"layout_specs\":[{" + IMAGES + ",\"width\":\"50%\",\"height\":\"100%\",\"horizontal\":\"center\"}]}]}");
    // no portrait page: the unspecified 4x3 one fills 800x600 from y 200
    RelativeLayout.LayoutParams params = measure(layout, 800, 1000);
    assertSame(layout.adResponse.layouts.get(1), layout.currentPage);
    // The spec's width of 50% of the 800-wide page gives 400, and its height of 100% of 600 gives
    // 600. Centering the 400 inside 800 leaves a left margin of (800 - 400) / 2 = 200. The top
    // margin is the page's own offset of (1000 - 600) / 2 = 200.
    assertEquals(400, params.width);
    assertEquals(600, params.height);
    assertEquals(200, params.leftMargin);
    assertEquals(200, params.topMargin);

    RelativeLayout item = (RelativeLayout) layout.getChildAt(0);
    PageImageView gif = (PageImageView) item.getChildAt(0);
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    // The first idle shows frame one; 100 ms more moves to frame two.
    looper.idle();
    assertEquals(Color.RED, gif.bitmap.getPixel(0, 0));
    looper.idleFor(Duration.ofMillis(100));
    assertEquals(Color.BLUE, gif.bitmap.getPixel(0, 0));
    // hidden in a window, it stops
    ((Activity) layout.getContext()).setContentView(layout);
    layout.setVisibility(View.INVISIBLE);
    // 300 ms would cycle the frames several times, yet the GIF stays on blue.
    looper.idleFor(Duration.ofMillis(300));
    assertEquals(Color.BLUE, gif.bitmap.getPixel(0, 0));

    // Pressing hides the GIF and shows the 4-wide secondary bitmap as the background.
    item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    assertEquals(View.INVISIBLE, gif.getVisibility());
    assertEquals(4, ((BitmapDrawable) item.getBackground()).getBitmap().getWidth());
    // Releasing at x = -5, outside the item, still restores the released look.
    item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -5, 5, 0));
    assertNull(item.getBackground());
    assertEquals(View.VISIBLE, gif.getVisibility());
    // a tap shows the released look again: the GIF, no pressed image
    item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    // After a full tap and click, the item shows its released look again.
    item.performClick();
    assertNull(item.getBackground());
    assertEquals(View.VISIBLE, gif.getVisibility());

    // the landscape page replaces it; the old view is stopped back on its first frame
    assertNull(measure(layout, 1000, 800));
    assertSame(layout.adResponse.layouts.get(0), layout.currentPage);
    looper.idle();
    // Idling lets the old view settle back on its red first frame.
    assertEquals(Color.RED, gif.bitmap.getPixel(0, 0));
  }

  @Test
  public void lastUnspecifiedPageSquareIsLandscapeAndEdgeMargins() throws Exception {
    String spec = "{\"size\":{\"x\":1,\"y\":1},\"layout_specs\":[{" + IMAGES + ",\"left\":\"10\",\"top\":\"20\",\"width\":\"30\",\"height\":\"40\",\"horizontal\":\"right\",\"vertical\":\"bottom\"}]}";
    // A portrait page with no specs, then two identical pages with no orientation. The last of
    // these, at index 2, is the one chosen.
    PageLayout layout = layout("{\"layouts\":[{\"orientation\":\"portrait\",\"layout_specs\":[]}," + spec + "," + spec + "]}");
    // a 1x1 page in 1000x800 is 800 wide from x 100; right/bottom margins take left/top
    RelativeLayout.LayoutParams params = measure(layout, 1000, 800);
    assertSame(layout.adResponse.layouts.get(2), layout.currentPage);
    // The right margin is the spec's 10 plus the page's left offset of (1000 - 800) / 2 = 100,
    // giving 110. The page fills the whole 800 height, so the bottom margin is just the spec's 20.
    assertEquals(110, params.rightMargin);
    assertEquals(20, params.bottomMargin);
    // a square is landscape: the same page, not rebuilt
    measure(layout, 900, 900);
    // The params object from the first measure changes in place, which shows that the same child
    // was kept. With a 900 page there is no offset, so the margin is 10.
    assertEquals(10, params.rightMargin);
  }

  @Test
  public void quarterTurnSwapsSizeAndMapsTouchesBack() {
    // An empty anonymous subclass, because the test needs only the base class's behaviour.
    RotatableView view = new RotatableView(RuntimeEnvironment.getApplication()) {};
    View child = new View(view.getContext());
    float[] seen = new float[2];
    child.setOnTouchListener((v, e) -> { seen[0] = e.getX(); seen[1] = e.getY(); return true; });
    view.addView(child, new FrameLayout.LayoutParams(300, 100));
    // A count of 5 behaves as one quarter turn, as the swapped measured size below confirms.
    view.setRotationCount(5);
    int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
    view.measure(spec, spec);
    // The 300x100 child is measured as 100 wide and 300 tall.
    assertEquals(100, view.getMeasuredWidth());
    assertEquals(300, view.getMeasuredHeight());

    view.layout(0, 0, 100, 300);
    view.draw(new Canvas(Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888)));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
    // on screen (10, 50) is (50, 100 - 1 - 10) in the unturned content
    assertEquals(50f, seen[0], 0.01f);
    assertEquals(89f, seen[1], 0.01f);
  }
}
