/*
 * Exercises JSON parsing from raw tokens up to whole ad responses. URL_DATA drives parseResponse
 * against a base URI to check the status/data envelope and relative URL resolution. Other tests
 * feed JsonValueReader text straight into readValue, AdResponse and the small parsers. They check
 * plain value types, the values inherited from the top level, size and position rules, image
 * validity, and default values for missing or null fields. The last test walks the failure paths:
 * an error status, a bad URI, a relative URL with no base, unclosed JSON, and reading a value at
 * the end of an array.
 */
package ads.content;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParsingTest {
    /**
     * Only readData matters in these tests; it reads the data field through AdapterFactory, while
     * the params and path are null.
     */
    static final ResponseParser URL_DATA = new ResponseParser() {
        public Object readData(JsonStreamReader r) throws MalformedURLException {
            return r.readWith(new AdapterFactory());
        }
        public LinkedHashMap getParams() { return null; }
        public String getPath() { return null; }
    };

    /**
     * The base ends in a slash, so relative URLs resolve inside /base/ instead of replacing its
     * last segment.
     */
    static Object parse(String json) throws Exception {
        return URL_DATA.parseResponse(URI.create("http://h/base/"), new ByteArrayInputStream(json.getBytes("UTF-8")));
    }

    @Test
    public void responseDataResolvesAgainstBase() throws Exception {
        CachedImage image = (CachedImage) parse("{\"data\":{\"w\":1,\"url\":\"img/a.png\"},\"status\":200}");
        assertEquals("http://h/base/img/a.png", image.url.toString());
    }

    @Test
    public void readValueGivesPlainTypes() {
        String json = "{\"a\":[1.5,\"s\",true,null],\"b\":{}}";
        // Numbers come back as StringNumber keeping their text, objects as LinkedHashMap, and JSON
        // null as a null element.
        Map m = (Map) JsonValueReader.createReader(json).readValue();
        List a = (List) m.get("a");
        assertEquals(new StringNumber("1.5"), a.get(0));
        assertEquals(Arrays.asList(a.get(0), "s", true, null), a);
        assertEquals(new LinkedHashMap(), m.get("b"));
    }

    @Test
    public void adResponseFillsSpecsFromTopLevel() throws Exception {
        // The top level carries ad_content and redirect_url. The first spec sets its own
        // ad_content, and the second sets none.
        AdResponse r = new AdResponse(JsonValueReader.createReader("{\"meta\":{\"k\":\"v\"},\"max_show_time\":2.5,"
                + "\"layouts\":[{\"orientation\":\"landscape\",\"size\":{\"x\":4,\"y\":3},\"layout_specs\":["
                + "{\"primary_image\":\"http://h/p.png\",\"ad_content\":\"own\",\"left\":\"50%\",\"top\":\"25%\",\"width\":\"10\",\"horizontal\":\"right\"},"
                + "{\"primary_image\":{\"url\":\"http://h/q.png\"},\"vertical\":\"center\"}]}],"
                + "\"ad_content\":\"top\",\"redirect_url\":\"http://r\"}"));
        assertEquals("v", r.meta.get("k"));
        assertEquals(2.5f, r.maxShowTime, 0f);
        Page page = (Page) r.layouts.get(0);
        assertEquals(Orientation.LANDSCAPE, page.orientation);
        assertEquals(3f, page.size.y, 0f);
        LayoutSpec own = (LayoutSpec) page.layoutSpecs.get(0);
        LayoutSpec other = (LayoutSpec) page.layoutSpecs.get(1);
        assertEquals("own", own.adContent);
        // A spec without ad_content inherits the top-level value, and redirect_url is filled in
        // the same way.
        assertEquals("top", other.adContent);
        assertEquals("http://r", own.redirectUrl);
        // primary_image may be given as a plain URL string or as an object with a url field.
        assertEquals("http://h/q.png", other.primaryImage.url.toString());
        // Percentages resolve against the width for left and the height for top: 50% of 800 is
        // 400, and 25% of 600 is 150. The plain "10" stays 10 whatever the size.
        assertEquals(400f, own.left.resolve(800, 600), 0f);
        assertEquals(150f, own.top.resolve(800, 600), 0f);
        assertEquals(10f, own.width.resolve(800, 600), 0f);
        // "right" and "center" become 11 and 15, the values of RelativeLayout's ALIGN_PARENT_RIGHT
        // and CENTER_VERTICAL.
        assertEquals(11, own.horizontalRule);
        assertEquals(15, other.verticalRule);
        // The response stays invalid until every spec's primary image holds data. Bytes for one
        // and a bitmap for the other both count.
        assertFalse(r.allLayoutsValid());
        own.primaryImage.bytes = new byte[1];
        other.primaryImage.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        assertTrue(r.allLayoutsValid());
    }

    @Test
    public void smallParsers() throws Exception {
        ImageSet set = (ImageSet) new ImageSetParser().parse(JsonValueReader.createReader(
                "{\"image\":\"http://h/i.png\",\"landscape\":{\"offset\":{\"x\":3}},\"portrait\":{\"offset\":{\"x\":1,\"y\":2}}}"));
        assertEquals("http://h/i.png", set.image.url.toString());
        // The landscape offset has no y, so y defaults to 0.
        assertEquals(new Point(3, 0), set.landscapePosition);
        assertEquals(new Point(1, 2), set.portraitPosition);

        DialogResult d = (DialogResult) new DialogResultParser().parse(JsonValueReader.createReader(
                "{\"value\":\"v\",\"region\":{\"left\":1,\"top\":2,\"right\":3,\"bottom\":4},\"reward\":{\"n\":5},\"dismiss\":true}"));
        assertEquals(new Rect(1, 2, 3, 4), d.region);
        // The reward object becomes an action named by its key, carrying the object's contents as
        // data.
        assertEquals("reward", d.action.name);
        assertEquals(new StringNumber("5"), ((Map) d.action.data).get("n"));
        assertTrue(d.dismiss);
        // An absent url becomes an empty string.
        assertEquals("", d.url);

        CampaignProduct p = (CampaignProduct) new CampaignProductParser().parse(JsonValueReader.createReader(
                "{\"campaign_id\":null,\"product_id\":\"p\"}"));
        // A JSON null campaign_id becomes an empty string.
        assertEquals("", p.campaignId);
        assertEquals("p", p.productId);
    }

    @Test
    public void errorPaths() throws Exception {
        try {
            // A status other than 200 throws WireException with the server's message, even though
            // the data would parse.
            parse("{\"status\":500,\"message\":\"boom\",\"data\":\"http://h/x\"}");
            fail();
        } catch (WireException e) {
            assertEquals("boom", e.getMessage());
        }
        try {
            // The space makes "a b" an invalid URI, and the URISyntaxException is kept as the
            // JsonException's cause.
            parse("{\"status\":200,\"data\":\"a b\"}");
            fail();
        } catch (JsonException e) {
            assertTrue(e.getCause() instanceof java.net.URISyntaxException);
        }
        try {
            // With no base URI, a relative URL cannot become a URL.
            new CachedImage(JsonValueReader.createReader("\"relative/x\""));
            fail();
        } catch (MalformedURLException e) {
        }
        try {
            JsonValueReader.createReader("{\"a\":1").readValue();
            fail();
        } catch (JsonException e) {
        }
        JsonStreamReader r = JsonValueReader.createReader("[]");
        // After this the reader stands on the end of the empty array, so readValue has no value to
        // read.
        r.expectToken(1);
        try {
            r.readValue();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Expected a value but was END_ARRAY", e.getMessage());
        }
    }
}
