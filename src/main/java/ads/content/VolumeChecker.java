/*
 * Reads the music stream volume through owner.q and, only when it differs from owner.r, stores it
 * there and calls owner.f.s().
 */
package ads.content;

import android.media.AudioManager;

public final class VolumeChecker implements Runnable {
   public final com.tapjoy.a_2 owner;

   public VolumeChecker(com.tapjoy.a_2 owner) {
      this.owner = owner;
   }

   public final void run() {
      int volume = this.owner.q.getStreamVolume(AudioManager.STREAM_MUSIC);
      com.tapjoy.a_2 player = this.owner;
      if(player.r != volume) {
         player.r = volume;
         player.f.s();
      }

   }
}
