package ads.content;

import java.util.Observable;

public final class Observables {
    /**
     * Told when the connection to the ad service is lost. Each notification marks it changed.
     */
    public static final Observable shared = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };
}
