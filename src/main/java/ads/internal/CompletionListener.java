/*
 * Single-method callback taking no arguments and returning nothing, used to signal completion.
 */
package ads.internal;

public interface CompletionListener {
    void onComplete();
}
