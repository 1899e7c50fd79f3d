package ads.content;

/**
 * Dispatcher that drops every message, pair, close and callback request; callbacks are never
 * invoked.
 */
public final class NullLogger extends HandlerDispatcher {
    public NullLogger() {
        super(0);
    }

    @Override
    public final void dispatchMessage(String str) {
    }

    @Override
    public final void dispatchPair(String str, String str2, ResultCallback messageCallback) {
    }

    @Override
    public final void dispatchClose(String str) {
    }

    @Override
    public final void dispatchWithCallback(String str, ResultCallback messageCallback) {
    }
}
