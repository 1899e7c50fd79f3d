package ads.content;

/**
 * Receives messages, key/value pairs, callback requests and closes; HandlerDispatcher passes each
 * on to its target on the target's thread.
 */
public interface Dispatcher {
    void dispatchMessage(String data);

    void dispatchPair(String key, String data, ResultCallback originator);

    void dispatchWithCallback(String data, ResultCallback originator);

    void dispatchClose(String data);
}
