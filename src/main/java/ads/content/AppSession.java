/*
 * Session singleton holding a ready flag, listener map, TimeWindow and AppLaunchPlacement; its
 * static initializer installs one instance as SessionBase.instance.
 */
package ads.content;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public final class AppSession extends SessionBase implements Observer {

    /**
     * Assigned in the static block, so it is not a compile-time constant, and reading it from
     * another class initializes this class.
     */
    public static final int STATE_IDLE;
    public boolean ready;
    public final HashMap listeners = new HashMap();
    public final TimeWindow tasks = new TimeWindow();
    public final AppLaunchPlacement cache = new AppLaunchPlacement();

    static
    {
        STATE_IDLE = 0;
        SessionBase.instance = new AppSession();
    }

    @Override
    public final void update(Observable o, Object arg)
    {
        ConfigSnapshot current = ConfigState.current;
    }

}
