package ads.content;

import java.util.Observable;

public final class ConfigState {
    // The outcome of the latest connect.
    public static volatile ConfigSnapshot current;

    // Told after each connect with the new snapshot.
    public static final Observable changes = Observables.notifier();
}
