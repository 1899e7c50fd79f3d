/*
 * Holds the outcome of one connect, whether it succeeded, as an immutable value.
 */
package ads.content;

public final class ConfigSnapshot {
    public final boolean connected;

    public ConfigSnapshot(boolean connected) {
        this.connected = connected;
    }
}
