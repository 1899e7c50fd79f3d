/*
 * A plain holder filled in elsewhere: a close image with its offset, sound-settings images, and
 * separate backgrounds, frames and hotspot lists for landscape and portrait.
 */
package ads.content;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * The images and hotspots of an interstitial, per orientation.
 */
public final class InterstitialCreative {
    public CachedImage closeImage;
    public Point closeOffset;
    public ImageSet soundSettings;
    public CachedImage landscapeBackground;
    public CachedImage portraitBackground;
    public CachedImage landscapeFrame;
    public CachedImage portraitFrame;
    /**
     * Both lists start empty, not null.
     */
    public ArrayList<Hotspot> landscapeHotspots = new ArrayList<>();
    public ArrayList<Hotspot> portraitHotspots = new ArrayList<>();
}
