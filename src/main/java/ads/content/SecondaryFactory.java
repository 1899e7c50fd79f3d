/*
 * Implements JsonParser for a single object by filling a new Rect member by member. Each edge is
 * read as an int.
 */
package ads.content;

import android.graphics.Rect;

/**
 * Reads {"left": .., "top": .., "right": .., "bottom": ..} into a Rect; a missing member stays 0.
 */
public final class SecondaryFactory implements JsonParser {
    @Override
    public final Object parse(JsonValueReader reader) {
        ((JsonStreamReader) reader).expectToken(3);
        Rect rect = new Rect();
        // Reads members until the object ends. If an edge name repeats, the last value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("left".equals(name)) {
                // Read with nextInt, the integer type the Rect edges use.
                rect.left = reader.nextInt();
            } else if ("top".equals(name)) {
                rect.top = reader.nextInt();
            } else if ("right".equals(name)) {
                rect.right = reader.nextInt();
            } else if ("bottom".equals(name)) {
                rect.bottom = reader.nextInt();
            } else {
                // Unrecognized members are skipped, so extra keys do not stop parsing.
                reader.skipValue();
            }
        }
        ((JsonStreamReader) reader).expectToken(4);
        return rect;
    }
}
