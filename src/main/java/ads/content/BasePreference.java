package ads.content;

import android.content.SharedPreferences;

/**
 * One stored preference: the preferences it lives in and its key.
 */
public abstract class BasePreference {
    public final SharedPreferences preferences;
    public final String key;

    public BasePreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }
}
