/*
 * When a MediaPlayer seek completes, removes owner.M from owner.b's callbacks, then passes the
 * three ints captured at construction, in order, to owner.f.q.
 */
package ads.content;

import android.media.MediaPlayer;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
   public final com.tapjoy.a_2 owner;
   public final int value1;
   public final int value2;
   public final int value3;

   public SeekCompleteListener(com.tapjoy.a_2 owner, int value1, int value2, int value3) {
      this.owner = owner;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
   }

   public final void onSeekComplete(MediaPlayer player) {
      com.tapjoy.a_2 owner = this.owner;
      owner.b.removeCallbacks(owner.M);
      this.owner.f.q(this.value1, this.value2, this.value3);
   }
}
