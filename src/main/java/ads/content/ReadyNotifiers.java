package ads.content;

import java.util.Observable;

/**
 * Told when the SDK's connect state changes (connectChanged) and when the session becomes ready
 * (sessionReady).
 */
public final class ReadyNotifiers {
    public static final Observable connectChanged = Observables.notifier();
    public static final Observable sessionReady = Observables.notifier();
}
