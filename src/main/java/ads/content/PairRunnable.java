/*
 * Keeps a key, a data string and an originator so that running it later passes all three to
 * dispatchPair on the dispatcher's callback.
 */
package ads.content;

/**
 * Hands the stored pair to the dispatcher's target when run.
 */
public final class PairRunnable implements Runnable {
    public final HandlerDispatcher dispatcher;
    public final String key;
    public final String data;
    public final ResultCallback originator;

    public PairRunnable(HandlerDispatcher dispatcher, String key, String data, ResultCallback originator) {
        this.dispatcher = dispatcher;
        this.key = key;
        this.data = data;
        this.originator = originator;
    }

    @Override
    public final void run() {
        // The callback is read from the dispatcher when run() executes, not when the runnable is
        // built, so whatever callback the dispatcher holds at that moment receives the pair.
        this.dispatcher.callback.dispatchPair(this.key, this.data, this.originator);
    }
}
