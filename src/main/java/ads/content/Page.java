package ads.content;

import android.graphics.PointF;

import java.net.MalformedURLException;
import java.util.ArrayList;

/**
 * One page of an ad: {"orientation": "landscape"|"portrait", "size": {"x", "y"}, "layout_specs": [..]}.
 * Any other orientation is UNSPECIFIED; size is the page's aspect ratio, null when absent.
 */
public final class Page {
    public static final JsonParser PARSER = new JsonParser() {
        @Override
        public Object parse(JsonValueReader reader) throws MalformedURLException {
            return new Page(reader);
        }
    };

    public Orientation orientation = Orientation.UNSPECIFIED;
    public PointF size;
    public final ArrayList layoutSpecs = new ArrayList();

    public Page(JsonValueReader reader) throws MalformedURLException {
        JsonStreamReader streamReader = (JsonStreamReader) reader;
        streamReader.expectToken(3);
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("orientation".equals(name)) {
                String value = reader.nextString();
                if ("landscape".equals(value)) {
                    orientation = Orientation.LANDSCAPE;
                } else if ("portrait".equals(value)) {
                    orientation = Orientation.PORTRAIT;
                }
            } else if ("size".equals(name)) {
                size = (PointF) Factories.primaryFactory.parse(reader);
            } else if ("layout_specs".equals(name)) {
                streamReader.expectToken(1);
                while (reader.hasNext()) {
                    layoutSpecs.add(new LayoutSpec(reader));
                }
                streamReader.expectToken(2);
            } else {
                reader.skipValue();
            }
        }
        streamReader.expectToken(4);
    }

    /**
     * True when every spec's primary image has been loaded, as a bitmap or as GIF bytes.
     */
    public final boolean isValid() {
        for (LayoutSpec spec : (ArrayList<LayoutSpec>) layoutSpecs) {
            CachedImage image = spec.primaryImage;
            if (image == null || (image.bitmap == null && image.bytes == null)) {
                return false;
            }
        }
        return true;
    }
}
