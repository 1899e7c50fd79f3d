package ads.content;

/**
 * While active, AppLaunch placements are not held back for the connect.
 */
public final class PlacementSuppressor {
    public static volatile PlacementSuppressor instance;
    public volatile boolean active;

    public boolean isActive() {
        return active;
    }
}
