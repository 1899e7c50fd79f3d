package ads.content;

public final class Session {
    public static final Session INSTANCE = new Session();

    // Null until a session has started.
    public volatile ReadyState readyFlag;
}
