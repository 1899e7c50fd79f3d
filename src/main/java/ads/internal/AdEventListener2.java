package ads.internal;

import tracking.ViewTracker;

/**
 * Receives named events with tracker callbacks, and typed AdError2 errors separately.
 */
public interface AdEventListener2 {

    void dispatchEvent(String eventName, ViewTracker.TrackerCallback callback);

    void dispatchError(String errorType, AdError2 adError);
}
