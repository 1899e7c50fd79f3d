/*
 * When run, reports "MEDIA_ERROR_TIMED_OUT" through m on the object in the player's f field; if
 * that field is null, it does nothing.
 */
package ads.content;

public final class MediaTimeoutTask implements Runnable
{
    public final com.tapjoy.a_2 player;
    
    public MediaTimeoutTask(final com.tapjoy.a_2 player) {
        this.player = player;
    }
    
    @Override
    public void run() {
        final com.tapjoy.b_2 listener = this.player.f;
        if (listener != null) {
            listener.m("MEDIA_ERROR_TIMED_OUT");
        }
    }
}
