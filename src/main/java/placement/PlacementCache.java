package placement;

import java.util.HashMap;

/**
 * Placements waiting for their ad-unit activity, by placement name.
 */
public final class PlacementCache {
    public static final PlacementCache instance = new PlacementCache();
    public final HashMap<String, Object> placements = new HashMap<>();

    public static PlacementCache getInstance() {
        return instance;
    }

    public synchronized void put(String name, Object placement) {
        placements.put(name, placement);
    }
}
