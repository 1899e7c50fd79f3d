package ads.content;

import java.util.Observable;

/**
 * Told when the SDK's connect state changes (primary) and when the session becomes ready
 * (secondary). Each notification marks them changed.
 */
public final class ReadyNotifiers {
    public static final Observable primary = notifier();
    public static final Observable secondary = notifier();

    static Observable notifier() {
        return new Observable() {
            @Override
            public void notifyObservers(Object arg) {
                setChanged();
                super.notifyObservers(arg);
            }
        };
    }
}
