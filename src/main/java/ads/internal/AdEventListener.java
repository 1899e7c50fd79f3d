package ads.internal;

import tracking.ViewTracker;

/**
 * Receives named events with tracker callbacks, and typed AdError errors separately.
 */
public interface AdEventListener {

    void dispatchEvent(String eventName, ViewTracker.TrackerCallback callback);

    void dispatchError(String errorType, AdError adError);
}
