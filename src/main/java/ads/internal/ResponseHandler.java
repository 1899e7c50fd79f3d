/*
 * Receives an ad result together with an error in a single callback.
 */
package ads.internal;

public interface ResponseHandler {
    void onResponse(AdResult res, AdError error);
}
