package ads.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import com.tapjoy.c_2;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Parses an ad response, shows its page layout and an interstitial on an activity, clicks them
 * and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdContentExample {
    // a 2x2 GIF of two 100 ms frames, red then blue
    static final String GIF = "47494638396102000200f10000ff00000000ff00ff00ffffff21f904000a0000002c0000000002000200000204044110050021f904000a0000002c00000000020002000002040cc33005003b";

    static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static CachedImage image(Bitmap bitmap) {
        CachedImage image = new CachedImage((java.net.URL) null);
        image.bitmap = bitmap;
        return image;
    }

    static void measure(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Looper looper = Looper.getMainLooper();
        HandlerDispatcher callback = new HandlerDispatcher(new Dispatcher() {
            public void dispatchMessage(String data) { System.out.println("callback message: " + data); }
            public void dispatchPair(String key, String data, ResultCallback originator) {}
            public void dispatchWithCallback(String data, ResultCallback originator) {}
            public void dispatchClose(String data) {}
        });

        String json = "{\"ad_content\":\"reward\",\"max_show_time\":15,\"layouts\":[{\"orientation\":\"portrait\",\"size\":{\"x\":3,\"y\":4},"
                + "\"layout_specs\":[{\"primary_image\":\"file:banner.gif\",\"width\":\"80%\",\"height\":\"50%\",\"horizontal\":\"center\",\"vertical\":\"center\"}]}]}";
        AdResponse response = new AdResponse(JsonValueReader.createReader(json));
        Page page = (Page) response.layouts.get(0);
        LayoutSpec spec = (LayoutSpec) page.layoutSpecs.get(0);
        System.out.println("parsed: " + response.layouts.size() + " page, " + page.orientation + " " + page.size + ", max show time " + response.maxShowTime + ", ad content " + spec.adContent);
        spec.primaryImage.bufferStream(new ByteArrayInputStream(new BigInteger(GIF, 16).toByteArray()));
        System.out.println("primary image: GIF of " + spec.primaryImage.metadata.frameCount + " frames, " + spec.primaryImage.bytes.length + " bytes");

        PageLayout layout = new PageLayout(activity, response, new LaunchRequest(new Recycler(), activity, callback));
        measure(layout, 1080, 1920);
        View item = layout.getChildAt(0);
        System.out.println("page layout: " + layout.orientation + ", item " + item.getWidth() + "x" + item.getHeight() + " at " + item.getLeft() + "," + item.getTop());
        PageImageView gif = (PageImageView) ((android.view.ViewGroup) item).getChildAt(0);
        shadowOf(looper).idle();
        System.out.println("GIF frame colour: " + Integer.toHexString(gif.bitmap.getPixel(0, 0)));
        shadowOf(looper).idleFor(java.time.Duration.ofMillis(100));
        System.out.println("next GIF frame colour: " + Integer.toHexString(gif.bitmap.getPixel(0, 0)));
        item.performClick();
        shadowOf(looper).idle();

        InterstitialCreative creative = new InterstitialCreative();
        creative.closeImage = image(solid(Color.DKGRAY, 30, 30));
        creative.closeOffset = new Point(0, 0);
        // the sound button's image: left half unmuted (green), right half muted (red)
        Bitmap sound = solid(Color.GREEN, 52, 26);
        for (int x = 26; x < 52; x++) {
            for (int y = 0; y < 26; y++) {
                sound.setPixel(x, y, Color.RED);
            }
        }
        creative.soundSettings = new ImageSet(image(sound), null, new Point(0, 0));
        creative.portraitBackground = image(solid(Color.BLACK, 32, 48));
        creative.portraitFrame = image(solid(Color.WHITE, 29, 44));
        Hotspot hotspot = new Hotspot();
        hotspot.bounds = new Rect(20, 300, 270, 360);
        hotspot.region = "install";
        hotspot.payload = "cta";
        hotspot.dismiss = true;
        creative.portraitHotspots.add(hotspot);

        ContentSession session = new ContentSession();
        session.dialog = new Dialog(activity);
        session.dialog.setOnCancelListener(new DialogCancelListener(session, callback));
        EventRecorder recorder = new EventRecorder(new SessionState(), new EventUploader(BufferedList.wrap(new BackingQueue(new MessageSerializer())), null));
        session.analytics = new Analytics(recorder);
        session.descriptor = new ContentDescriptor();
        session.descriptor.params.put("placement", "home_screen");
        session.launcher = new AdUnitLauncher(new c_2(activity), "home_screen");
        session.content = "interstitial-1";
        AdContentView view = new AdContentView(activity, creative, new HotspotController(session, activity,
                (content, payload) -> System.out.println("listener: hotspot of " + content + " clicked, payload " + payload)));
        view.setLandscape(false);
        measure(view, 1080, 1920);
        System.out.println("interstitial: scale " + view.scale + ", frame " + view.frameView.getWidth() + "x" + view.frameView.getHeight() + ", close button " + view.closeButton.getWidth() + " px");
        view.soundButton.performClick();
        System.out.println("sound button: muted " + session.muted + ", showing " + Integer.toHexString(view.soundButton.currentImage.getPixel(0, 0)));
        session.dialog.setContentView(view);
        session.dialog.show();
        view.hotspotContainer.getChildAt(0).performClick();
        recorder.sink.buffer.flush();
        System.out.println("recorded: " + recorder.sink.buffer.get(0));
        System.out.println("dialog showing after the hotspot click: " + session.dialog.isShowing());
        session.dialog.show();
        view.closeButton.performClick();
        shadowOf(looper).idle();
        System.out.println("dialog showing after close: " + session.dialog.isShowing());
    }
}
