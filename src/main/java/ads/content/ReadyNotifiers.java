package ads.content;

import java.util.Observable;

/**
 * Told when the SDK's connect state changes (primary) and when the session becomes ready
 * (secondary).
 */
public final class ReadyNotifiers {
    public static final Observable primary = Observables.notifier();
    public static final Observable secondary = Observables.notifier();
}
