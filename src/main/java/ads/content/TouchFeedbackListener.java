/*
 * Gives press feedback on a view. A touch-down shows a pressed drawable as background or, failing
 * that, starts the target image view, and a touch-up stops the target. A lift outside the view's
 * bounds applies the released drawable and starts the released view.
 */
package ads.content;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

public final class TouchFeedbackListener implements View.OnTouchListener {
  public TouchFeedbackListener(PageImageView target, BitmapDrawable pressedDrawable, PageImageView releasedTarget, BitmapDrawable releasedDrawable) {
    this.target = target;
    this.pressedDrawable = pressedDrawable;
    this.releasedTarget = releasedTarget;
    this.releasedDrawable = releasedDrawable;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // If any press feedback exists, the released view is stopped and hidden and the background
    // cleared first.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (this.target != null || this.pressedDrawable != null) {
        if (this.releasedTarget != null) {
          this.releasedTarget.stop();
          this.releasedTarget.setVisibility(View.INVISIBLE);
        } 
        BackgroundUtil.setBackground(view, null);
      } 
      if (this.pressedDrawable != null) {
        BackgroundUtil.setBackground(view, this.pressedDrawable);
      } else if (this.target != null) {
        this.target.setVisibility(View.VISIBLE);
        this.target.visible = true;
        this.target.start();
      } 
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      float x = event.getX();
      float y = event.getY();
      // Bounds are half-open: x equal to the view width counts as outside, as does any negative
      // coordinate.
      boolean outside = x < 0.0F || x >= view.getWidth() || y < 0.0F || y >= view.getHeight();

      if (outside) {
        if (this.releasedDrawable != null) {
          BackgroundUtil.setBackground(view, this.releasedDrawable);
        } else if (this.pressedDrawable != null) {
          BackgroundUtil.setBackground(view, null);
        } 
      } 
      if (this.target != null) {
        this.target.stop();
        this.target.setVisibility(View.INVISIBLE);
      } 
      // The released view starts only on an outside lift with press feedback configured; an inside
      // lift leaves any pressed drawable showing.
      if ((this.target != null || this.pressedDrawable != null) && this.releasedTarget != null && 
        outside) {
        this.releasedTarget.setVisibility(View.VISIBLE);
        this.releasedTarget.visible = true;
        this.releasedTarget.start();
      } 
    } 
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
  
  public final PageImageView target;
  
  public final BitmapDrawable pressedDrawable;
  
  public final PageImageView releasedTarget;
  
  public final BitmapDrawable releasedDrawable;
}
