package ads.content;

/**
 * Hands the stored close to the dispatcher's target when run.
 */
public final class CloseRunnable implements Runnable {
    public final HandlerDispatcher dispatcher;
    public final String data;

    public CloseRunnable(HandlerDispatcher dispatcher, String data) {
        this.dispatcher = dispatcher;
        this.data = data;
    }

    @Override
    public final void run() {
        this.dispatcher.callback.dispatchClose(this.data);
    }
}
