package ads.content;

import android.graphics.Point;

/**
 * An image with its offsets for landscape and portrait; either offset may be null.
 */
public final class ImageSet {
    public final CachedImage image;
    public final Point landscapePosition;
    public final Point portraitPosition;

    public ImageSet(CachedImage image, Point landscapePosition, Point portraitPosition) {
        this.image = image;
        this.landscapePosition = landscapePosition;
        this.portraitPosition = portraitPosition;
    }
}
