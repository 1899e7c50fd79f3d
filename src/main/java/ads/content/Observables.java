package ads.content;

import java.util.Observable;

public final class Observables {
    // Told when the connection to the ad service is lost.
    public static final Observable shared = notifier();

    /**
     * An Observable that tells its observers on each notification: a plain one tells no one
     * unless changed first.
     */
    public static Observable notifier() {
        return new Observable() {
            @Override
            public void notifyObservers(Object arg) {
                setChanged();
                super.notifyObservers(arg);
            }
        };
    }
}
