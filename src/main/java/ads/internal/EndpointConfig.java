/*
 * Maps request paths to base host URLs that still carry a {BRANCH} placeholder; the map is built
 * once when the class loads and is handed out by a static getter. Several paths share one host,
 * for instance every show path and the click and video-complete paths point at the same api host.
 */
package ads.internal;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class EndpointConfig {
    /**
     * mapOf keeps the pairs in order, and a later duplicate key would overwrite an earlier one,
     * but every key here is distinct; the {BRANCH} token is not replaced anywhere in this class.
     */
    public static final Map endpoints = MapsKt.mapOf(new Pair[] {
        TuplesKt.to("/api/config", "https://configs.{BRANCH}.adserver.example"),
        TuplesKt.to("/api/install", "https://api.{BRANCH}.adserver.example"),
        TuplesKt.to("/webview/v2/prefetch", "https://adget.{BRANCH}.adserver.example"),
        TuplesKt.to("/webview/v2/interstitial/get", "https://adget.{BRANCH}.adserver.example"),
        TuplesKt.to("/webview/v2/reward/get", "https://adget.{BRANCH}.adserver.example"),
        TuplesKt.to("/auction/sdk/banner", "https://demandaggregator.{BRANCH}.adserver.example"),
        TuplesKt.to("/interstitial/show", "https://api.{BRANCH}.adserver.example"),
        TuplesKt.to("/reward/show", "https://api.{BRANCH}.adserver.example"),
        TuplesKt.to("/banner/show", "https://api.{BRANCH}.adserver.example"),
        TuplesKt.to("/api/click", "https://api.{BRANCH}.adserver.example"),
        TuplesKt.to("/api/video-complete", "https://api.{BRANCH}.adserver.example")
    });

    public static final Map getEndpoints() {
        return endpoints;
    }
}
