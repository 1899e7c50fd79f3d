/*
 * Callback contract through which a player reports lifecycle changes, result messages with tracker
 * events, and mute or visibility state.
 */
package ads.internal;

import tracking.ViewTracker;

public interface PlaybackListener {
    void onClosed();

    void onShown();

    void onResult(String message, ViewTracker.TrackerEvent trackerEvent);

    void setMuted(boolean muted);

    void setVisible(boolean visible);
}
