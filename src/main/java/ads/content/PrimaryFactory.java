/*
 * Implements JsonParser for a single object by reading each member by name. Both coordinates are
 * read as doubles and narrowed to float.
 */
package ads.content;

import android.graphics.PointF;

/**
 * Reads {"x": .., "y": ..} into a PointF; a missing member stays 0.
 */
public final class PrimaryFactory implements JsonParser {
    @Override
    public final Object parse(JsonValueReader reader) {
        ((JsonStreamReader) reader).expectToken(3);
        PointF point = new PointF();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("x".equals(name)) {
                // The double is cast to float, so precision beyond float is lost. If "x" appears
                // twice, the last value wins.
                point.x = (float) reader.nextDouble();
            } else if ("y".equals(name)) {
                point.y = (float) reader.nextDouble();
            } else {
                // Unrecognized members are skipped, so extra keys do not stop parsing.
                reader.skipValue();
            }
        }
        ((JsonStreamReader) reader).expectToken(4);
        return point;
    }
}
