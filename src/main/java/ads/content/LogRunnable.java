/*
 * Defers one message: running it passes the message to the dispatchMessage method of the given
 * logger's callback.
 */
package ads.content;

public final class LogRunnable implements Runnable {
    public final HandlerDispatcher logger;
    public final String message;

    public LogRunnable(HandlerDispatcher logger, String message) {
        this.logger = logger;
        this.message = message;
    }

    @Override
    public final void run() {
        this.logger.callback.dispatchMessage(this.message);
    }
}
