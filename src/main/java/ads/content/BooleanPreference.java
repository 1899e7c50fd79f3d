/*
 * A boolean SharedPreferences entry under one key; setFlag writes with apply, which saves
 * asynchronously.
 */
package ads.content;

import android.content.SharedPreferences;

public final class BooleanPreference extends BasePreference
{
    public BooleanPreference(final SharedPreferences sharedPreferences, final String key) {
        super(sharedPreferences, key);
    }
    
    public final void setFlag(final boolean value) {
        this.preferences.edit().putBoolean(this.key, value).apply();
    }
}
