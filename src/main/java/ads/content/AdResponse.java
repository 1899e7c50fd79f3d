/*
 * Builds an ad response from one JSON object, reading its keys in any order and skipping unknown
 * ones. After the closing token, the top-level ad_content and redirect_url act as defaults. They
 * are pushed into every layout spec that has no value of its own. allLayoutsValid lets callers
 * check the parsed pages afterwards.
 */
package ads.content;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class AdResponse extends BaseAdResponse {
  static {
    // The created instance is discarded, so this runs only for the effects of the
    // AdResponseCreator constructor when the class first loads.
    new AdResponseCreator();
  }

  public final ArrayList layouts = new ArrayList();
  public final LinkedHashMap meta;
  public final float maxShowTime;

  public AdResponse(JsonValueReader r)
      throws JsonException, MalformedURLException {
    ((JsonStreamReader) r).expectToken(3);
    LinkedHashMap meta = null;
    // A response without max_show_time keeps 0; absent meta stays null.
    float maxShowTime = 0f;
    String defaultAdContent = null;
    String defaultRedirectUrl = null;

    while (r.hasNext()) {
      String name = r.nextName();

      if ("layouts".equals(name)) {
        // Pages are appended to the field directly, so a repeated layouts key adds to the same
        // list.
        r.readArray(layouts, Page.PARSER);

      } else if ("meta".equals(name)) {
        meta = r.readMap();

      } else if ("max_show_time".equals(name)) {
        maxShowTime = (float) r.nextDouble();

      } else if ("ad_content".equals(name)) {
        defaultAdContent = r.nextStringOrNull();

      } else  if ("redirect_url".equals(name)) {
        defaultRedirectUrl = r.nextStringOrNull();

      } else {
        r.skipValue();
      }
    }

    ((JsonStreamReader) r).expectToken(4);
    this.meta = meta;
    this.maxShowTime = maxShowTime;

    // specs without their own ad content or redirect URL take the top-level values
    if (layouts != null) {
      for (Page page : (ArrayList<Page>) layouts) {
        if (page.layoutSpecs != null) {
          for (LayoutSpec spec : (ArrayList<LayoutSpec>) page.layoutSpecs) {

            // Example: a spec with adContent "x" keeps it. A spec with null takes the top-level
            // ad_content, which is itself null when that key was missing or null.
            if (spec.adContent == null) {
              spec.adContent = defaultAdContent;
            }

            if (spec.redirectUrl == null) {
              spec.redirectUrl = defaultRedirectUrl;
            }
          }
        }
      }
    }
  }

  /**
   * An empty layouts list yields true; otherwise the first page whose isValid is false ends the
   * scan with false.
   */
  public final boolean allLayoutsValid() {
    for (Page p : (ArrayList<Page>) layouts) {
      if (!p.isValid()) {
        return false;
      }
    }
    return true;
  }
}
