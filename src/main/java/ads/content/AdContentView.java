/*
 * Builds an interstitial ad layout from a creative: a background image, a frame image over it, a
 * container of clickable hotspot views, a close button at the background's top-right corner, and
 * an optional sound toggle at its top-left. setLandscape picks the bitmaps and hotspots for one
 * orientation. onMeasure then fits a 480x320 or 320x480 design box into the available space with
 * one uniform scale, and sizes every child from design units. All clicks go to onClick: close
 * cancels the session dialog, sound flips the mute flag, and a hotspot records a click and acts on
 * its link, content and dismiss settings.
 */
package ads.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdContentView extends RelativeLayout implements View.OnClickListener
{
    /**
     * Read by onMeasure to pick the design box; change it through setLandscape so the bitmaps and
     * hotspot views match the orientation.
     */
    public boolean landscape;
    /**
     * Ratio from design units to pixels; it stays 1.0 until the first onMeasure and is recomputed
     * on every measure pass.
     */
    public float scale;
    public View backgroundView;
    public View frameView;
    public FrameLayout hotspotContainer;
    public ImageView closeButton;
    /**
     * Stays null unless the creative has a sound image and at least one position, so every use
     * checks for null first.
     */
    public ToggleImageView soundButton;
    public final InterstitialCreative creative;
    public final HotspotController controller;
    
    /**
     * buildViews must run before the images are set, because it creates closeButton and
     * soundButton.
     */
    public AdContentView(final Context context, final InterstitialCreative creative, final HotspotController controller) {
        super(context);
        this.scale = 1.0f;
        this.creative = creative;
        this.controller = controller;
        this.buildViews();
        this.closeButton.setImageBitmap(creative.closeImage.getBitmap());
        if (this.soundButton != null) {
            final ImageSet soundSettings = creative.soundSettings;
            if (soundSettings != null) {
                final CachedImage image = soundSettings.image;
                if (image != null) {
                    this.soundButton.setImageBitmap(image.getBitmap());
                }
            }
        }
    }
    
    /**
     * The cast truncates toward zero: with scale 1.5, a value of 15 gives 22, not 22.5.
     */
    public final int scaleValue(final int value) {
        return (int)(value * this.scale);
    }
    
    /**
     * Every view starts at 0x0 and gets its real size in onMeasure. Add order sets drawing order,
     * so hotspots sit above the frame, the frame above the background, and the buttons on top.
     */
    public final void buildViews() {
        final Context context = this.getContext();
        (this.backgroundView = new View(context)).setId(1);
        final RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(0, 0);
        backgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(this.backgroundView, backgroundParams);
        this.frameView = new View(context);
        final RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(0, 0);
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(this.frameView, frameParams);
        this.hotspotContainer = new FrameLayout(context);
        final RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(0, 0);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(this.hotspotContainer, containerParams);
        (this.closeButton = new ImageView(context)).setOnClickListener(this);
        final RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(0, 0);
        closeParams.addRule(RelativeLayout.ALIGN_RIGHT, this.backgroundView.getId());
        closeParams.addRule(RelativeLayout.ALIGN_TOP, this.backgroundView.getId());
        this.addView(this.closeButton, closeParams);
        final ImageSet soundSettings = this.creative.soundSettings;
        // Without an image, or with no position for either orientation, no sound button is created
        // and soundButton stays null.
        if (soundSettings == null || soundSettings.image == null || (soundSettings.landscapePosition == null && soundSettings.portraitPosition == null)) {
            return;
        }
        (this.soundButton = new ToggleImageView(context)).setOnClickListener(this);
        final RelativeLayout.LayoutParams soundParams = new RelativeLayout.LayoutParams(0, 0);
        soundParams.addRule(RelativeLayout.ALIGN_LEFT, this.backgroundView.getId());
        soundParams.addRule(RelativeLayout.ALIGN_TOP, this.backgroundView.getId());
        this.addView(this.soundButton, soundParams);
    }
    
    @Override
    public void onClick(final View view) {
        if (view == this.closeButton) {
            this.controller.session.dialog.cancel();
        }
        else if (view == null || view != this.soundButton) {
            // Hotspot views are recognised by their tag, which setLandscape sets to the Hotspot
            // they stand for.
            if (view.getTag() instanceof Hotspot) {
                final HotspotController controller = this.controller;
                final Hotspot hotspot = (Hotspot)view.getTag();
                final ContentSession session = controller.session;
                final Analytics analytics = session.analytics;
                final LinkedHashMap params = session.descriptor.params;
                final String region = hotspot.region;
                final EventRecorder recorder = analytics.recorder;
                final AdBuilder event = recorder.createEvent(ItemType.CAMPAIGN, "click");
                // The click extras go into a copy, so adding "region" leaves the session
                // descriptor's params unchanged.
                final Map map = new LinkedHashMap<>(params);
                map.put("region", region);
                final StringWriter writer = new StringWriter();
                final JsonStreamWriter jsonWriter = new JsonStreamWriter(writer);
                try {
                    // keeps the IOException handler below valid for the compiler
                    if (false) {
                        throw (IOException)null;
                    }
                    jsonWriter.writeValue(map);
                }
                catch (IOException e) {
                    // rethrow always ends by throwing; the throw null after it only tells the
                    // compiler that this branch never falls through, which keeps json definitely
                    // assigned below.
                    ExceptionUtils.rethrow(e);
                    throw null;
                }
                final String json;
                try {
                    // The writer's out is flushed before the StringWriter is read, so any output
                    // it still holds ends up in json.
                    jsonWriter.out.flush();
                    json = writer.toString();
                }
                catch (IOException e) {
                    ExceptionUtils.rethrow(e);
                    throw null;
                }
                event.extraJson = json;
                recorder.record(event);
                final Context context = controller.activity;
                final String url = hotspot.url;
                // A null or empty url opens nothing. Any failure to start the VIEW activity is
                // ignored, so the remaining steps still run.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    }
                    catch (Exception e) {
                        // no activity can open the link
                    }
                }
                if (!TextUtils.isEmpty(hotspot.content)) {
                    controller.session.launcher.launch(controller.activity, hotspot.content, ValueFormatter.format(hotspot.contentData));
                    // Marks the session as having launched content from this hotspot.
                    controller.session.launched = true;
                }
                controller.listener.onHotspotClick(controller.session.content, hotspot.payload);
                // dismiss, unlike the cancel used by the close button, does not fire the dialog's
                // cancel listener.
                if (hotspot.dismiss) {
                    controller.session.dialog.dismiss();
                }
            }
        }
        else {
            final ToggleImageView soundButton = this.soundButton;
            boolean checked = false;
            // The checked state flips, the image for the new state is chosen, and invalidate
            // redraws the button with it.
            if (!soundButton.checked) {
                checked = true;
            }
            soundButton.checked = checked;
            if (this.soundButton.checked) {
                soundButton.currentImage = soundButton.checkedImage;
            }
            else {
                soundButton.currentImage = soundButton.uncheckedImage;
            }
            this.soundButton.invalidate();
            // XOR with true flips the session's muted flag, in step with the button's checked
            // state.
            this.controller.session.muted ^= true;
        }
    }
    
    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // For example, 960x600 in landscape gives min(2.0, 1.875) = 1.875, so the background
        // becomes 900x600 and the frame 840x543.
        if (this.landscape) {
            this.scale = Math.min(width / 480.0f, height / 320.0f);
        }
        else {
            this.scale = Math.min(width / 320.0f, height / 480.0f);
        }
        final RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams)this.backgroundView.getLayoutParams();
        backgroundParams.width = this.scaleValue(this.landscape ? 480 : 320);
        backgroundParams.height = this.scaleValue(this.landscape ? 320 : 480);
        final RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams)this.frameView.getLayoutParams();
        // The frame is a smaller box centred inside the background. The hotspot container takes
        // the same size, so hotspot bounds are measured from the frame's top-left corner.
        frameParams.width = this.scaleValue(this.landscape ? 448 : 290);
        frameParams.height = this.scaleValue(this.landscape ? 290 : 448);
        final RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)this.hotspotContainer.getLayoutParams();
        containerParams.width = frameParams.width;
        containerParams.height = frameParams.height;
        final ViewGroup hotspotContainer = this.hotspotContainer;
        // Each child was added by setLandscape with a Hotspot tag and FrameLayout params, which
        // these casts rely on.
        for (int childCount = hotspotContainer.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = hotspotContainer.getChildAt(i);
            final FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams)child.getLayoutParams();
            final Rect bounds = ((Hotspot)child.getTag()).bounds;
            childParams.width = this.scaleValue(bounds.width());
            childParams.height = this.scaleValue(bounds.height());
            childParams.leftMargin = this.scaleValue(bounds.left);
            childParams.topMargin = this.scaleValue(bounds.top);
        }
        // scaleValue(0) is always 0, so the close and sound margins below come only from the
        // offsets.
        final int padding = this.scaleValue(0);
        this.closeButton.setPadding(padding, padding, padding, padding);
        final RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams)this.closeButton.getLayoutParams();
        closeParams.width = this.scaleValue(30);
        closeParams.height = this.scaleValue(30);
        // With ALIGN_RIGHT and ALIGN_TOP, these margins move the button in from the background's
        // right and top edges by closeOffset.
        closeParams.rightMargin = -padding + this.scaleValue(this.creative.closeOffset.x);
        closeParams.topMargin = -padding + this.scaleValue(this.creative.closeOffset.y);
        if (this.soundButton != null) {
            // The base offsets swap with orientation: 16 and 15 in landscape, 15 and 16 in
            // portrait.
            final int baseLeft = this.scaleValue(this.landscape ? 16 : 15);
            final int baseTop = this.scaleValue(this.landscape ? 15 : 16);
            this.soundButton.setPadding(padding, padding, padding, padding);
            final RelativeLayout.LayoutParams soundParams = (RelativeLayout.LayoutParams)this.soundButton.getLayoutParams();
            soundParams.width = this.scaleValue(26);
            soundParams.height = this.scaleValue(26);
            final ImageSet soundSettings = this.creative.soundSettings;
            int x = 0;
            int y = 0;
            // Position fallback: the current orientation's point, then the other orientation's
            // point, then (0,0).
            if (soundSettings != null) {
                Point point;
                if (this.landscape) {
                    point = soundSettings.landscapePosition;
                    if (point == null) {
                        point = soundSettings.portraitPosition;
                    }
                }
                else {
                    point = soundSettings.portraitPosition;
                    if (point == null) {
                        point = soundSettings.landscapePosition;
                    }
                }
                if (point != null) {
                    x = point.x;
                    y = point.y;
                }
            }
            soundParams.leftMargin = baseLeft + this.scaleValue(x);
            soundParams.topMargin = baseTop + this.scaleValue(y);
        }
        // The parent measure runs last, so RelativeLayout measures the children with the params
        // set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * Swaps in the orientation's bitmaps and rebuilds the hotspot views. The new views stay 0x0
     * until the next onMeasure sizes them.
     */
    public void setLandscape(final boolean landscape) {
        this.landscape = landscape;
        Bitmap backgroundBitmap;
        Bitmap frameBitmap;
        ArrayList<Hotspot> list;
        if (landscape) {
            backgroundBitmap = this.creative.landscapeBackground.bitmap;
            frameBitmap = this.creative.landscapeFrame.bitmap;
            list = this.creative.landscapeHotspots;
        }
        else {
            backgroundBitmap = this.creative.portraitBackground.bitmap;
            frameBitmap = this.creative.portraitFrame.bitmap;
            list = this.creative.portraitHotspots;
        }
        BackgroundUtil.setBackground(this.backgroundView, new BitmapDrawable(null, backgroundBitmap));
        BackgroundUtil.setBackground(this.frameView, new BitmapDrawable(null, frameBitmap));
        if (this.hotspotContainer.getChildCount() > 0) {
            this.hotspotContainer.removeAllViews();
        }
        final Context context = this.getContext();
        for (final Hotspot tag : list) {
            final View view = new View(context);
            view.setTag(tag);
            view.setOnClickListener(this);
            // 51 is Gravity.TOP | Gravity.LEFT (48 | 3), so the margins set in onMeasure place
            // each hotspot from the container's top-left.
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0, 51);
            this.hotspotContainer.addView(view, layoutParams);
        }
    }
}
