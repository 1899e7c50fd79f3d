/*
 * Starts and stops periodic progress updates at a given refresh interval, with a static helper
 * that fills in the default interval and a nested interface supplying timestamps.
 */
package ads.internal;

public interface ProgressUpdater {
    void stopProgressUpdate();

    void startProgressUpdate(long refreshFrequency);

    abstract class DefaultImpls {
        // Applies the default refresh frequency of 500 ms when bit 0 of the mask is set
        public static void startProgressUpdate$default(ProgressUpdater updater, long refreshFrequency, int mask, Object superCall) {
            // A non-null superCall marks a super call with default arguments, which is rejected
            // before any update starts.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startProgressUpdate");
            }
            // Example: mask 1 with 200 passed calls startProgressUpdate(500), while mask 0 with
            // 200 passes 200 through.
            updater.startProgressUpdate((mask & 1) != 0 ? 500L : refreshFrequency);
        }
    }

    interface ProgressTimeSource {
        long getTimestamp();
    }
}
