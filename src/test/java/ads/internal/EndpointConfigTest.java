/*
 * Checks the path-to-host table that EndpointConfig.getEndpoints returns. It checks the size of
 * the table and the host for a sample of paths. Each host keeps the {BRANCH} placeholder, so the
 * map holds templates rather than final URLs. Several paths share one host, as both webview paths
 * and both api paths show.
 */
package ads.internal;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndpointConfigTest {

    @Test
    public void mapsEachPathToItsHost() {
        Map endpoints = EndpointConfig.getEndpoints();
        // Only six of the eleven entries are checked by value, so the count is what catches an
        // added or dropped path.
        assertEquals(11, endpoints.size());
        assertEquals("https://configs.{BRANCH}.adserver.example", endpoints.get("/api/config"));
        assertEquals("https://adget.{BRANCH}.adserver.example", endpoints.get("/webview/v2/prefetch"));
        assertEquals("https://adget.{BRANCH}.adserver.example", endpoints.get("/webview/v2/reward/get"));
        assertEquals("https://demandaggregator.{BRANCH}.adserver.example", endpoints.get("/auction/sdk/banner"));
        assertEquals("https://api.{BRANCH}.adserver.example", endpoints.get("/api/click"));
        assertEquals("https://api.{BRANCH}.adserver.example", endpoints.get("/reward/show"));
    }
}
