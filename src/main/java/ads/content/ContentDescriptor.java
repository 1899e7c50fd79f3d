package ads.content;

import java.util.LinkedHashMap;

/**
 * Describes the content a session shows; its params go with every event the session records.
 */
public final class ContentDescriptor {
    public final LinkedHashMap params = new LinkedHashMap();
}
