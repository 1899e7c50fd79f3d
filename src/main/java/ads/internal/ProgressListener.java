/*
 * Receives position updates as event name, position and duration, plus a flush request.
 */
package ads.internal;

public interface ProgressListener {
    void flush();

    void trackPosition(String event, Float position, Float duration);
}
