/*
 * On a click, switches from the pressed image view to the released one and sets the container
 * background from the spec's primary bitmap. It then opens redirectUrl with an ACTION_VIEW intent
 * and sends adContent to the launch request's callback. Either view may be null, and each step
 * runs only when its view or string is present.
 */
package ads.content;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * A click on a page item shows its released look again, opens its redirect URL and hands its ad
 * content to the layout's callback.
 */
public final class PageClickListener implements View.OnClickListener {
    public final PageLayout layout;
    public final PageImageView pressedView;
    public final View container;
    public final PageImageView releasedView;
    public final LayoutSpec spec;

    public PageClickListener(PageLayout layout, PageImageView pressedView, View container, PageImageView releasedView, LayoutSpec spec) {
        this.layout = layout;
        this.pressedView = pressedView;
        this.container = container;
        this.releasedView = releasedView;
        this.spec = spec;
    }

    @Override
    public void onClick(View view) {
        if (this.pressedView != null) {
            // stop is called before hiding so that the pressed view's handler stops posting
            // frames.
            this.pressedView.stop();
            this.pressedView.setVisibility(View.INVISIBLE);
        }
        if (this.releasedView != null) {
            this.releasedView.setVisibility(View.VISIBLE);
            // visible must be set before start, which begins stepping only when visible or
            // pendingStart is true.
            this.releasedView.visible = true;
            this.releasedView.start();
        }
        Bitmap released = this.spec.primaryImage.bitmap;
        // Without a bitmap, null is passed as the background.
        BackgroundUtil.setBackground(this.container, released != null ? new BitmapDrawable(null, released) : null);
        LaunchRequest request = this.layout.launchRequest;
        if (!TextUtils.isEmpty(this.spec.redirectUrl)) {
            try {
                // Any failure, such as no app being able to open the link, is swallowed so that
                // adContent is still dispatched.
                request.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.spec.redirectUrl)));
            } catch (Exception e) {
                // no activity can open the link
            }
        }
        if (!TextUtils.isEmpty(this.spec.adContent)) {
            request.callback.dispatchMessage(this.spec.adContent);
        }
    }
}
