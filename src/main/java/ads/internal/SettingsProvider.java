/*
 * Supplies the current app settings state to whoever holds the provider.
 */
package ads.internal;

public interface SettingsProvider {
    AppSettings getState();
}
