/*
 * Reads one JSON object into an ImageSet: an image URL string plus landscape and portrait members
 * whose nested offset objects become Points. Both methods bracket their member loops with matching
 * expectToken calls and skip members they do not know, so extra keys are tolerated.
 */
package ads.content;

import android.graphics.Point;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public final class ImageSetParser implements JsonParser {

    @Override
    public Object parse(final JsonValueReader reader) throws MalformedURLException {
        CachedImage image = null;
        JsonStreamReader streamReader = (JsonStreamReader) reader;
        streamReader.expectToken(3);
        Point landscape = null;
        Point portrait = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("image".equals(name)) {
                String url = reader.nextString();
                // An empty or missing URL leaves image null, and a malformed one throws
                // MalformedURLException out of parse. A repeated key keeps the last value.
                if (!TextUtils.isEmpty(url)) {
                    image = new CachedImage(new URL(url));
                }
            } else if ("landscape".equals(name)) {
                landscape = ImageSetParser.parsePoint(reader);
            } else if ("portrait".equals(name)) {
                portrait = ImageSetParser.parsePoint(reader);
            } else {
                reader.skipValue();
            }
        }

        streamReader.expectToken(4);
        // Any of the three parts may be null here.
        return new ImageSet(image, landscape, portrait);
    }

    /**
     * Reads an object and returns the point in its "offset" member, or null if there is none.
     */
    public static Point parsePoint(final JsonValueReader reader) {
        ((JsonStreamReader) reader).expectToken(3);
        Point point = null;
        while (reader.hasNext()) {
            if ("offset".equals(reader.nextName())) {
                final JsonStreamReader streamReader = (JsonStreamReader) reader;
                streamReader.expectToken(3);
                // Missing coordinates default to 0, so an offset holding only x 5 gives Point(5,
                // 0).
                int x = 0;
                int y = 0;
                while (reader.hasNext()) {
                    final String name = reader.nextName();
                    if ("x".equals(name)) {
                        x = reader.nextInt();
                    } else if ("y".equals(name)) {
                        y = reader.nextInt();
                    } else {
                        reader.skipValue();
                    }
                }
                streamReader.expectToken(4);
                point = new Point(x, y);
            } else {
                reader.skipValue();
            }
        }

        ((JsonStreamReader) reader).expectToken(4);
        // Null when no offset member was present; with several, the last one wins.
        return point;
    }
}
