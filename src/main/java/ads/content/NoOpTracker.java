/*
 * A tracker that is always disabled. flush does nothing, and attaching a logger is refused with
 * UnsupportedOperationException.
 */
package ads.content;

public final class NoOpTracker extends BaseTracker {
    public NoOpTracker() {
    }

    @Override
    public final void attachLogger(HandlerDispatcher handlerDispatcher) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void flush() {
    }
}
