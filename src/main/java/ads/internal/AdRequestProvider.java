/*
 * Supplies a fresh or existing request builder to code that assembles ad requests.
 */
package ads.internal;

import request.AdRequestBuilder;

public interface AdRequestProvider {
    AdRequestBuilder getAdRequest();
}
