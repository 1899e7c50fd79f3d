/*
 * A dispatcher that discards everything. Each of its four dispatch methods has an empty body, so
 * messages, pairs, close requests and callback requests are dropped, and no originator is ever
 * called back.
 */
package ads.content;

public final class NullLogger extends HandlerDispatcher {
    public NullLogger() {
        super(0);
    }

    @Override
    public final void dispatchMessage(String data) {
    }

    @Override
    public final void dispatchPair(String key, String data, ResultCallback originator) {
    }

    @Override
    public final void dispatchClose(String data) {
    }

    @Override
    public final void dispatchWithCallback(String data, ResultCallback originator) {
    }
}
