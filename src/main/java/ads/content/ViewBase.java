package ads.content;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The ViewGroup that RotatableView turns: children are laid out as in a FrameLayout.
 */
public class ViewBase extends FrameLayout
{
    public ViewBase(Context context)
    {
        super(context);
    }
}
