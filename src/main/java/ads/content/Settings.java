package ads.content;

import java.util.HashSet;

/**
 * Feature flags, by name; a flag is on once its name is in flags.enabled.
 */
public final class Settings {
    public static final Settings provider = new Settings();
    public final Flags flags = new Flags();

    public static final class Flags {
        public final HashSet enabled = new HashSet();

        public final boolean isEnabled(String name) {
            return enabled.contains(name);
        }
    }
}
