// Stand-in for the Tapjoy ad SDK's media event listener (an ad service, not rebuilt here).
package com.tapjoy;

public interface b_2 {
    // A media error by name.
    void m(String error);

    // A seek finished; the player's position, duration and volume.
    void q(int position, int duration, int volume);

    // The volume changed.
    void s();
}
