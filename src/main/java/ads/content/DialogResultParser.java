/*
 * Parses one JSON object into a DialogResult. Fixed keys go into locals and region goes to a
 * shared factory. Any other key that DialogAction recognizes is passed to DialogAction.parse, and
 * the rest are skipped.
 */
package ads.content;

import android.graphics.Rect;

public final class DialogResultParser implements JsonParser {

    @Override
    public final Object parse(JsonValueReader r) {
        String value = null;
        Rect region = null;
        boolean dismiss = false;
        DialogAction action = null;
        // url falls back to the empty string and is read with nextString. redirectUrl and
        // adContent stay null when absent.
        String url = "";
        String redirectUrl = null;
        String adContent = null;

        ((JsonStreamReader) r).expectToken(3);
        while (r.hasNext()) {
            String name = r.nextName();
            if ("value".equals(name)) {
                value = r.nextString();
            }
            else if ("region".equals(name)) {
                region = (Rect)Factories.secondaryFactory.parse(r);
            }
            else if ("dismiss".equals(name)) {
                dismiss = r.nextBoolean();
            }
            else if ("url".equals(name)) {
                url = r.nextString();

            } else if ("redirect_url".equals(name)) {
                redirectUrl = r.nextStringOrNull();
            } else if ("ad_content".equals(name)) {
                adContent = r.nextStringOrNull();

            }
            else if (DialogAction.isAction(name)) {
                // Tested after the fixed keys, so url, value and the others never reach
                // DialogAction. When several action keys appear, the last one wins.
                action = DialogAction.parse(name, r);
            }
            else {
                r.skipValue();
            }
        }
        ((JsonStreamReader) r).expectToken(4);
        // region precedes value in the constructor call.
        return new DialogResult(region, value , dismiss, url, redirectUrl, adContent, action);
    }
}
