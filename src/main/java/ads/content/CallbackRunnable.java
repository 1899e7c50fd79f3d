package ads.content;

/**
 * Hands the stored data and originator to the dispatcher's target when run.
 */
public final class CallbackRunnable implements Runnable {
    public final HandlerDispatcher dispatcher;
    public final String data;
    public final ResultCallback originator;

    public CallbackRunnable(HandlerDispatcher dispatcher, String data, ResultCallback originator) {
        this.dispatcher = dispatcher;
        this.data = data;
        this.originator = originator;
    }

    @Override
    public final void run() {
        this.dispatcher.callback.dispatchWithCallback(this.data, this.originator);
    }
}
