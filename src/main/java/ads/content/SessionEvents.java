package ads.content;

import java.util.Observable;

public abstract class SessionEvents {
    /**
     * Told when a session ends. A plain Observable tells no one unless changed first, so each
     * notification marks it changed.
     */
    public static final Observable observable = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };
}
