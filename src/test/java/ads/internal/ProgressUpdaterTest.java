/*
 * Drives the default-argument bridge ProgressUpdater.DefaultImpls.startProgressUpdate$default. It
 * calls the bridge on an anonymous implementation that records the frequency it receives.
 */
package ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressUpdaterTest {

    @Test
    public void maskBitZeroAppliesDefaultAndSuperCallIsRejected() {
        long[] started = {-1};
        ProgressUpdater updater = new ProgressUpdater() {
            public void stopProgressUpdate() {
            }

            public void startProgressUpdate(long refreshFrequency) {
                started[0] = refreshFrequency;
            }
        };
        // The third argument is the mask of omitted parameters. With mask 1, bit zero is set, so
        // refreshFrequency counts as left out: 100 is ignored and 500 arrives. Mask 2 leaves bit
        // zero clear, so 100 goes through.
        ProgressUpdater.DefaultImpls.startProgressUpdate$default(updater, 100, 1, null);
        assertEquals(500, started[0]);
        ProgressUpdater.DefaultImpls.startProgressUpdate$default(updater, 100, 2, null);
        assertEquals(100, started[0]);

        started[0] = -1;
        // A non-null last argument marks a super call. The bridge throws before reaching the
        // implementation, so started stays at -1.
        assertThrows(UnsupportedOperationException.class,
                () -> ProgressUpdater.DefaultImpls.startProgressUpdate$default(updater, 100, 1, new Object()));
        assertEquals(-1, started[0]);
    }
}
