/*
 * Gives the fixed log tag "ads.internal", both as a constant and through a getter.
 */
package ads.internal;

public abstract class LogTagProvider {
    public static final String logTag = "ads.internal";

    public static final String getLogTag() {
        return logTag;
    }
}
