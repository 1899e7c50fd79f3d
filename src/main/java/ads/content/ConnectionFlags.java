package ads.content;

public abstract class ConnectionFlags
{
    /**
     * A single Connector is created once, when this class initialises.
     */
    public static final Connector INSTANCE;
    public volatile boolean connected = false;
    public volatile boolean stopped = false;

    /**
     * STATE_IDLE is assigned in a static block and is not a constant, so reading it forces
     * AppSession to initialise before the Connector exists.
     */
    static
    {
        // reading these makes sure both classes are initialised first
        int flags = DefaultInstance.DEFAULT_FLAGS;
        int state = AppSession.STATE_IDLE;
        INSTANCE = new Connector();
    }

    public ConnectionFlags()
    {
    }
}
