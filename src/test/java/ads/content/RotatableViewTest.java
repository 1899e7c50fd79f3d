package ads.content;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RotatableViewTest {
  @Test
  public void quarterTurnSwapsSizeAndMapsTouchesBack() {
    Context context = RuntimeEnvironment.getApplication();
    RotatableView view = new RotatableView(context) {};
    View child = new View(context);
    float[] seen = new float[2];
    child.setOnTouchListener((v, e) -> {
      seen[0] = e.getX();
      seen[1] = e.getY();
      return true;
    });
    view.addView(child, new FrameLayout.LayoutParams(300, 100));
    view.setRotationCount(5);
    int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
    view.measure(spec, spec);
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
