package ads.content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * Draws and hit-tests its content turned by rotation quarter turns, 0 to 3, applied through
 * canvas.rotate.
 */
public abstract class RotatableView extends ViewBase
{

    public RotatableView(Context context)
    {
        super(context);
        rotation = 0;
        rotationMatrix = new Matrix();
        touchPoints = new float[2];
    }

    @Override
    public final void dispatchDraw(Canvas canvas)
    {
        if(rotation == 0)
        {
            super.dispatchDraw(canvas);
        } else
        {
            canvas.save();
            int width = getWidth();
            int height = getHeight();
            // First clip to the view's own bounds, then to the visible area of the parent, or of a
            // scrolling grandparent. If the parent is not a ViewGroup, the cast throws and the
            // second clip is skipped.
            canvas.clipRect(0, 0, width, height);
            ViewGroup parent;
            try
            {
                parent = (ViewGroup)getParent();
                try
                {
                    // Clip against the scrolling container when nested in one
                    ViewGroup viewgroup = (ViewGroup)parent.getParent();
                    if(viewgroup instanceof ScrollView)
                    {
                        parent = viewgroup;
                    } else
                    if(viewgroup instanceof HorizontalScrollView)
                    {
                        parent = viewgroup;
                    }
                }
                catch(Exception exception) { }
                int offsetX = getLeft() - parent.getScrollX();
                int offsetY = getTop() - parent.getScrollY();
                canvas.clipRect(-offsetX, -offsetY, parent.getWidth() - offsetX, parent.getHeight() - offsetY);
            }
            catch(Exception exception1) { }
            // Each translation moves the rotated content back into positive coordinates.
            canvas.rotate(rotation * 90);
            switch(rotation)
            {
            default:
                throw new IllegalStateException();

            case 1:
                canvas.translate(0F, -width);
                break;

            case 2:
                canvas.translate(-width, -height);
                break;

            case 3:
                canvas.translate(-height, 0F);
                break;
            }
            // Inverse transform used to map touch coordinates
            rotationMatrix.setRotate(rotation * -90);
            switch(rotation)
            {
            default:
                throw new IllegalStateException();

            case 1:
                rotationMatrix.postTranslate(0F, width - 1);
                break;

            case 2:
                rotationMatrix.postTranslate(width - 1, height - 1);
                break;

            case 3:
                rotationMatrix.postTranslate(height - 1, 0.0F);
                break;
            }
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionevent)
    {
        if(rotation == 0)
        {
            return super.dispatchTouchEvent(motionevent);
        } else
        {
            touchPoints[0] = motionevent.getX();
            touchPoints[1] = motionevent.getY();
            rotationMatrix.mapPoints(touchPoints);
            // This changes the caller's event in place.
            motionevent.setLocation(touchPoints[0], touchPoints[1]);
            return super.dispatchTouchEvent(motionevent);
        }
    }

    public int getRotationCount()
    {
        return rotation;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // For odd turns, children are measured with the width and height specs swapped. The result
        // is then swapped back so the view reports its on-screen size.
        if(rotation % 2 == 0)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else
        {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        }
    }

    public void setRotationCount(int i)
    {
        // The mask wraps any int into 0 to 3, for example 5 becomes 1 and -1 becomes 3, so the
        // default branches in dispatchDraw cannot be reached.
        rotation = i & 3;
        requestLayout();
        invalidate();
    }

    public int rotation;
    public final Matrix rotationMatrix;
    public final float touchPoints[];
}
