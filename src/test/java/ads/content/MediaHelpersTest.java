package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.webkit.WebView;
import com.tapjoy.TJWebViewActivity;
import com.tapjoy.a_2;
import com.tapjoy.b_2;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaHelpersTest {
    @Test
    public void mediaTasksTellTheListener() {
        StringBuilder heard = new StringBuilder();
        b_2 listener = new b_2() {
            @Override public void m(String error) { heard.append(error).append(';'); }
            @Override public void q(int a, int b, int c) { heard.append(a + "," + b + "," + c + ";"); }
            @Override public void s() { heard.append("volume;"); }
        };
        a_2 player = new a_2(RuntimeEnvironment.getApplication(), listener);
        // A seek that completes cancels the pending timeout.
        player.b.postDelayed(player.M, 5000);
        new SeekCompleteListener(player, 1, 2, 3).onSeekComplete(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        player.M.run();
        player.f = null;
        player.M.run();
        player.f = listener;
        new VolumeChecker(player).run();
        player.q.setStreamVolume(AudioManager.STREAM_MUSIC, player.r + 1, 0);
        new VolumeChecker(player).run();
        new VolumeChecker(player).run();
        assertEquals("1,2,3;MEDIA_ERROR_TIMED_OUT;volume;", heard.toString());
    }

    @Test
    public void webViewClientRoutesToTheActivity() {
        TJWebViewActivity activity = Robolectric.buildActivity(TJWebViewActivity.class).create().get();
        ActivityWebViewClient client = new ActivityWebViewClient(activity);
        WebView view = new WebView(activity);
        client.onPageFinished(view, "http://localhost/");
        assertFalse(activity.i.spinning);
        assertTrue(activity.i.shown);
        assertFalse(client.shouldOverrideUrlLoading(view, "http://localhost/next"));
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=a"));
        assertEquals("market://details?id=a", shadowOf(activity).getNextStartedActivity().getDataString());
        client.onReceivedError(view, -2, "down", "http://localhost/next");
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }
}
