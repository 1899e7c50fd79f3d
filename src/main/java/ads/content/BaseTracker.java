package ads.content;

public abstract class BaseTracker {
    public abstract void attachLogger(HandlerDispatcher handlerDispatcher);

    public abstract boolean isEnabled();

    public abstract void flush();
}
