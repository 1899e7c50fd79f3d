package ads.content;

import java.util.Map;

/**
 * Holds one map reference; volatile makes each replacement visible across threads.
 */
public final class MapHolder {
    public volatile Map map;
}
