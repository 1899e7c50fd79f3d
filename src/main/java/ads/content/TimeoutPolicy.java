package ads.content;

import java.io.InterruptedIOException;

/**
 * Checked between I/O steps: stops the work once its thread is interrupted.
 */
public final class TimeoutPolicy {
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.interrupted()) {
            throw new InterruptedIOException("interrupted");
        }
    }
}
