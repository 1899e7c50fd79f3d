/*
 * Reads one layout-spec object in a single pass, filling fields by name, so fields missing from
 * the JSON keep their defaults: a box at 0,0 sized 100 by 100, aligned top-left. The reader must
 * be a JsonStreamReader positioned at the object's opening brace, because the casts depend on it;
 * afterwards it sits just past the closing brace.
 */
package ads.content;

import java.net.MalformedURLException;

/**
 * One image area of a page: {"ad_content", "redirect_url", "primary_image", "secondary_image",
 * "left", "top", "width", "height", "horizontal": "left"|"center"|"right",
 * "vertical": "top"|"center"|"bottom"}. Images are a URL string or {"url": ..}.
 */
public final class LayoutSpec {
    public String adContent;
    public String redirectUrl;
    public CachedImage primaryImage;
    public CachedImage secondaryImage;
    /**
     * The last Dimension argument is true for horizontal values and false for vertical ones,
     * matching the flag passed to Dimension.parse below.
     */
    public Dimension left = new Dimension(0, false, true);
    public Dimension top = new Dimension(0, false, false);
    public Dimension width = new Dimension(100, true, true);
    public Dimension height = new Dimension(100, true, false);
    // RelativeLayout rules: 9, 14 and 11 align left, centre and right; 10, 15 and 12 top, centre
    // and bottom.
    public int horizontalRule = 9;
    public int verticalRule = 10;

    public LayoutSpec(JsonValueReader reader) throws MalformedURLException {
        ((JsonStreamReader) reader).expectToken(3);
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("ad_content".equals(name)) {
                adContent = reader.nextStringOrNull();
            } else if ("redirect_url".equals(name)) {
                redirectUrl = reader.nextStringOrNull();
            } else if ("primary_image".equals(name)) {
                primaryImage = new CachedImage(reader);
            } else if ("secondary_image".equals(name)) {
                secondaryImage = new CachedImage(reader);
            } else if ("left".equals(name)) {
                // nextString accepts a quoted value or a bare number, both read as text.
                left = Dimension.parse(reader.nextString(), true);
            } else if ("top".equals(name)) {
                top = Dimension.parse(reader.nextString(), false);
            } else if ("width".equals(name)) {
                width = Dimension.parse(reader.nextString(), true);
            } else if ("height".equals(name)) {
                height = Dimension.parse(reader.nextString(), false);
            } else if ("horizontal".equals(name)) {
                String value = reader.nextString();
                // Unknown values fall back to the default, so "middle" gives rule 9 (left).
                horizontalRule = "center".equals(value) ? 14 : "right".equals(value) ? 11 : 9;
            } else if ("vertical".equals(name)) {
                String value = reader.nextString();
                // Likewise, "middle" gives rule 10 (top).
                verticalRule = "center".equals(value) ? 15 : "bottom".equals(value) ? 12 : 10;
            } else {
                // Skipping the whole value, nested parts included, keeps the reader in step for
                // names not listed above.
                reader.skipValue();
            }
        }
        ((JsonStreamReader) reader).expectToken(4);
    }
}
