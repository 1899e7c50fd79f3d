package ads.internal;

import Q7.s_2;
import Q7.y_2;
import R7.L_2;

import java.util.Map;

public abstract class EndpointConfig {
    /**
     * Maps each API path to its base host. Hosts keep the literal {BRANCH} token, and nothing in
     * this class substitutes it. Prefetch and get paths use the adget host, while install, show
     * and click paths use api.
     */
    public static final Map endpoints = L_2.l(new s_2[] {
        y_2.a("/api/config", "https://configs.{BRANCH}.adserver.example"),
        y_2.a("/api/install", "https://api.{BRANCH}.adserver.example"),
        y_2.a("/webview/v2/prefetch", "https://adget.{BRANCH}.adserver.example"),
        y_2.a("/webview/v2/interstitial/get", "https://adget.{BRANCH}.adserver.example"),
        y_2.a("/webview/v2/reward/get", "https://adget.{BRANCH}.adserver.example"),
        y_2.a("/auction/sdk/banner", "https://demandaggregator.{BRANCH}.adserver.example"),
        y_2.a("/interstitial/show", "https://api.{BRANCH}.adserver.example"),
        y_2.a("/reward/show", "https://api.{BRANCH}.adserver.example"),
        y_2.a("/banner/show", "https://api.{BRANCH}.adserver.example"),
        y_2.a("/api/click", "https://api.{BRANCH}.adserver.example"),
        y_2.a("/api/video-complete", "https://api.{BRANCH}.adserver.example")
    });

    public static final Map getEndpoints() {
        return endpoints;
    }
}
