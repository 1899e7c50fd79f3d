package ads.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Shows one page of ad images, scaled to the page's aspect ratio and centred in the view. Children
 * are rebuilt whenever onMeasure sees the orientation change.
 */
public final class PageLayout extends RelativeLayout
{

  public Orientation orientation;
  public int width;
  public int height;
  public Page currentPage;
  /**
   * Views are held weakly, so an entry can be cleared at any time and every loop checks get() for
   * null.
   */
  public ArrayList<WeakReference<PageImageView>> primaryViews;
  public ArrayList<WeakReference<PageImageView>> secondaryViews;
  public final AdResponse adResponse;
  public final LaunchRequest launchRequest;

  public PageLayout(Context context, AdResponse adResponse, LaunchRequest launchRequest)
  {
    super(context);
    orientation = Orientation.UNSPECIFIED;
    width = 0;
    height = 0;
    currentPage = null;
    primaryViews = null;
    secondaryViews = null;
    this.adResponse = adResponse;
    this.launchRequest = launchRequest;
  }

  /**
   * An exact orientation match wins at once. Otherwise the last UNSPECIFIED page in the list is
   * used. If no page qualifies, the layout is left empty and currentPage keeps its earlier value.
   */
  public final void rebuildPages()
  {
    // Prefer the page for the current orientation, fall back to an unspecified one
    Page selectedPage = null;
    for(Page page : (ArrayList<Page>)adResponse.layouts)
    {
      if(page.orientation == orientation)
      {
        selectedPage = page;
        break;
      }
      if(page.orientation == Orientation.UNSPECIFIED)
      {
        selectedPage = page;
      }
    }

    // Old image views are stopped and flagged for reset before their lists are cleared. Posting
    // frameUpdater queues one more frame update on each view's handler so the reset takes effect.
    removeAllViews();
    if(primaryViews != null)
    {
      for(WeakReference<PageImageView> reference : primaryViews)
      {
        PageImageView pageImageView = reference.get();
        if(pageImageView != null)
        {
          pageImageView.visible = false;
          pageImageView.pendingStart = false;
          pageImageView.needsReset = true;
          pageImageView.stop();
          pageImageView.handler.post(pageImageView.frameUpdater);
        }
      }

      primaryViews.clear();
    }
    if(secondaryViews != null)
    {
      for(WeakReference<PageImageView> reference : secondaryViews)
      {
        PageImageView pageImageView = reference.get();
        if(pageImageView != null)
        {
          pageImageView.visible = false;
          pageImageView.pendingStart = false;
          pageImageView.needsReset = true;
          pageImageView.stop();
          pageImageView.handler.post(pageImageView.frameUpdater);
        }
      }

      secondaryViews.clear();
    }
    if(selectedPage != null)
    {
      currentPage = selectedPage;
      Context context = getContext();
      for(LayoutSpec layoutSpec : (ArrayList<LayoutSpec>)selectedPage.layoutSpecs)
      {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        PageImageView primaryView;
        // If setData throws, the view is still added and kept in the list, only without a decoder.
        if(layoutSpec.primaryImage.bytes != null)
        {
          primaryView = new PageImageView(context);
          primaryView.setScaleType(ImageView.ScaleType.FIT_XY);
          CachedImage image = layoutSpec.primaryImage;
          ImageType metadata = image.metadata;
          byte[] bytes = image.bytes;
          GifDecoder decoder;
          try
          {
            decoder = new GifDecoder(new GifBuffer());
            decoder.setData(metadata, ByteBuffer.wrap(bytes));
            primaryView.decoder = decoder;
          }
          catch(Exception exception)
          {
            primaryView.decoder = null;
            decoder = null;
          }
          if(decoder != null)
          {
            boolean visible = primaryView.visible;
            if(visible)
            {
              primaryView.start();
            } else
            if(decoder.frameIndex != 0 && -1 < decoder.header.frameCount)
            {
              decoder.frameIndex = -1;
              if(!visible)
              {
                primaryView.pendingStart = true;
                primaryView.start();
              }
            }
          }
          if(primaryViews == null)
          {
            primaryViews = new ArrayList<>();
          }
          primaryViews.add(new WeakReference<>(primaryView));
        } else
        {
          primaryView = null;
        }
        CachedImage secondaryImage = layoutSpec.secondaryImage;
        PageImageView secondaryView;
        if(secondaryImage != null && secondaryImage.bytes != null)
        {
          secondaryView = new PageImageView(context);
          secondaryView.setScaleType(ImageView.ScaleType.FIT_XY);
          CachedImage image = layoutSpec.secondaryImage;
          ImageType metadata = image.metadata;
          byte[] bytes = image.bytes;
          GifDecoder decoder;
          try
          {
            decoder = new GifDecoder(new GifBuffer());
            decoder.setData(metadata, ByteBuffer.wrap(bytes));
            secondaryView.decoder = decoder;
          }
          catch(Exception exception)
          {
            secondaryView.decoder = null;
            decoder = null;
          }
          if(decoder != null)
          {
            boolean visible = secondaryView.visible;
            if(visible)
            {
              secondaryView.start();
            } else
            if(decoder.frameIndex != 0 && -1 < decoder.header.frameCount)
            {
              decoder.frameIndex = -1;
              if(!visible)
              {
                secondaryView.pendingStart = true;
                secondaryView.start();
              }
            }
          }
          if(secondaryViews == null)
          {
            secondaryViews = new ArrayList<>();
          }
          secondaryViews.add(new WeakReference<>(secondaryView));
        } else
        {
          secondaryView = null;
        }
        // This is a zero-size placeholder. The real size, rules and margins are set in onMeasure
        // from the LayoutSpec tag. -1 is MATCH_PARENT, so both image views fill the container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Bitmap primaryBitmap = layoutSpec.primaryImage.bitmap;
        CachedImage secondary = layoutSpec.secondaryImage;
        Bitmap secondaryBitmap;
        if(secondary != null)
        {
          secondaryBitmap = secondary.bitmap;
        } else
        {
          secondaryBitmap = null;
        }
        BitmapDrawable primaryDrawable;
        if(primaryBitmap != null)
        {
          primaryDrawable = new BitmapDrawable(null, primaryBitmap);
        } else
        {
          primaryDrawable = null;
        }
        BitmapDrawable secondaryDrawable;
        if(secondaryBitmap != null)
        {
          secondaryDrawable = new BitmapDrawable(null, secondaryBitmap);
        } else
        {
          secondaryDrawable = null;
        }
        if(primaryDrawable != null)
        {
          BackgroundUtil.setBackground(relativeLayout, primaryDrawable);
        }
        if(primaryView != null)
        {
          relativeLayout.addView(primaryView, fillParams);
          primaryView.visible = true;
          primaryView.start();
        }
        if(secondaryView != null)
        {
          relativeLayout.addView(secondaryView, fillParams);
          // The secondary view starts INVISIBLE; only the primary view is shown and started here.
          secondaryView.setVisibility(View.INVISIBLE);
        }
        relativeLayout.setOnTouchListener(new TouchFeedbackListener(secondaryView, secondaryDrawable, primaryView, primaryDrawable));
        relativeLayout.setOnClickListener(new PageClickListener(this, secondaryView, relativeLayout, primaryView, layoutSpec));
        // onMeasure casts every child's tag to LayoutSpec, so every child added to this layout
        // must carry one.
        relativeLayout.setTag(layoutSpec);
        addView(relativeLayout, layoutParams);
      }
    }
  }

  @Override
  public final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    Recycler.release(launchRequest.recycler);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    // A square view counts as landscape. The rebuild happens before the size check so new children
    // get positioned in the same pass.
    if(measuredWidth >= measuredHeight)
    {
      if(orientation != Orientation.LANDSCAPE)
      {
        orientation = Orientation.LANDSCAPE;
        rebuildPages();
      }
    } else
    if(orientation != Orientation.PORTRAIT)
    {
      orientation = Orientation.PORTRAIT;
      rebuildPages();
    }
    // Child layout params are recomputed only when the measured size changes.
    if(width != measuredWidth || height != measuredHeight)
    {
      width = measuredWidth;
      height = measuredHeight;
      float contentWidth = measuredWidth;
      float contentHeight = measuredHeight;
      float offsetX = 0.0F;
      float offsetY;
      // Fit the page's aspect ratio into the view, centring it with offsets
      Page page = currentPage;
      if(page != null && page.size != null)
      {
        PointF size = page.size;
        // Example: a 1000x800 view and a 4x3 page give scaledHeight 750 and ratio 0.9375, so
        // offsetY is 25 and contentHeight is 750. A 1x1 page gives ratio 1.25, so scaledWidth is
        // 800 and offsetX is 100.
        float scaledHeight = contentWidth * size.y / size.x;
        float ratio = scaledHeight / contentHeight;
        if(ratio < 1.0F)
        {
          offsetY = (contentHeight - scaledHeight) / 2.0F;
          contentHeight = scaledHeight;
        } else
        if(ratio > 1.0F)
        {
          float scaledWidth = size.x * contentHeight / size.y;
          offsetX = (contentWidth - scaledWidth) / 2.0F;
          contentWidth = scaledWidth;
          offsetY = 0.0F;
        } else
        {
          offsetY = 0.0F;
        }
      } else
      {
        offsetY = 0.0F;
      }
      int childCount = getChildCount();
      for(int index = 0; index < childCount; index++)
      {
        View view = getChildAt(index);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        LayoutSpec layoutSpec = (LayoutSpec)view.getTag();
        float left = layoutSpec.left.resolve(contentWidth, contentHeight);
        float top = layoutSpec.top.resolve(contentWidth, contentHeight);
        float childWidth = layoutSpec.width.resolve(contentWidth, contentHeight);
        float childHeight = layoutSpec.height.resolve(contentWidth, contentHeight);
        int horizontalRule = layoutSpec.horizontalRule;
        int verticalRule = layoutSpec.verticalRule;
        // Centred rules are turned into parent-aligned rules with a computed margin
        if(horizontalRule == 14)
        {
          // Example: contentWidth 800, childWidth 200 and left 0 give a left margin of 300 before
          // offsetX. 14, 9, 15 and 10 are CENTER_HORIZONTAL, ALIGN_PARENT_LEFT, CENTER_VERTICAL
          // and ALIGN_PARENT_TOP.
          left += (contentWidth - childWidth) / 2.0F;
          horizontalRule = 9;
        }
        if(verticalRule == 15)
        {
          top += (contentHeight - childHeight) / 2.0F;
          verticalRule = 10;
        }
        // -1 is RelativeLayout.TRUE.
        layoutParams.addRule(horizontalRule, -1);
        layoutParams.addRule(verticalRule, -1);
        layoutParams.width = Math.round(childWidth);
        layoutParams.height = Math.round(childHeight);
        if(horizontalRule == 9)
        {
          layoutParams.leftMargin = Math.round(left + offsetX);
        } else
        if(horizontalRule == 11)
        {
          // For a right-aligned child (11), the resolved left value is used as the distance from
          // the right edge.
          layoutParams.rightMargin = Math.round(left + offsetX);
        }
        if(verticalRule == 10)
        {
          layoutParams.topMargin = Math.round(top + offsetY);
        } else
        if(verticalRule == 12)
        {
          // For a bottom-aligned child (12), the resolved top value is used as the distance from
          // the bottom edge.
          layoutParams.bottomMargin = Math.round(top + offsetY);
        }
      }
    }
    // This runs after the params are updated, so children are measured with the new sizes in this
    // pass.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final void onVisibilityChanged(View changedView, int visibility)
  {
    super.onVisibilityChanged(changedView, visibility);
    // 0 is View.VISIBLE. This also fires when an ancestor's visibility changes. On becoming
    // visible, secondary views are hidden and stopped and primary views are shown and started. Any
    // other state stops all of them.
    if(visibility == View.VISIBLE)
    {
      if(secondaryViews != null)
      {
        for(WeakReference<PageImageView> reference : secondaryViews)
        {
          PageImageView pageImageView = reference.get();
          if(pageImageView != null)
          {
            pageImageView.setVisibility(View.INVISIBLE);
            pageImageView.stop();
          }
        }
      }
      if(primaryViews != null)
      {
        for(WeakReference<PageImageView> reference : primaryViews)
        {
          PageImageView pageImageView = reference.get();
          if(pageImageView != null)
          {
            pageImageView.setVisibility(View.VISIBLE);
            pageImageView.visible = true;
            pageImageView.start();
          }
        }
      }
    } else
    {
      if(primaryViews != null)
      {
        for(WeakReference<PageImageView> reference : primaryViews)
        {
          PageImageView pageImageView = reference.get();
          if(pageImageView != null)
          {
            pageImageView.stop();
          }
        }
      }
      if(secondaryViews != null)
      {
        for(WeakReference<PageImageView> reference : secondaryViews)
        {
          PageImageView pageImageView = reference.get();
          if(pageImageView != null)
          {
            pageImageView.stop();
          }
        }
      }
    }
  }
}
