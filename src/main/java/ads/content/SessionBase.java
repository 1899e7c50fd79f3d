package ads.content;

public abstract class SessionBase {
    // The app's session, set when AppSession initialises.
    public static SessionBase instance;
}
