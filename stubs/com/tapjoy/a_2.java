// Stand-in for the Tapjoy ad SDK's media player unit (an ad service, not rebuilt here).
package com.tapjoy;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import ads.content.MediaTimeoutTask;

public class a_2 {
    public final Handler b = new Handler(Looper.getMainLooper());
    // Posted while the player seeks; reports a timeout unless the seek ends first.
    public final Runnable M = new MediaTimeoutTask(this);
    public final AudioManager q;
    // The last music-stream volume seen.
    public int r;
    public b_2 f;

    public a_2(Context context, b_2 listener) {
        this.q = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.r = q.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.f = listener;
    }
}
