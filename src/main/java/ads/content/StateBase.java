package ads.content;

public abstract class StateBase {
    // Set when DefaultInstance initialises.
    public static StateBase instance;

    public abstract boolean isReady();
}
