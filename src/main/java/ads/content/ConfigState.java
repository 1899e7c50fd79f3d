package ads.content;

import java.util.Observable;

public final class ConfigState {
    // The outcome of the latest connect.
    public static volatile ConfigSnapshot current;

    /**
     * Told after each connect with the new snapshot. Each notification marks it changed.
     */
    public static final Observable changes = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };
}
