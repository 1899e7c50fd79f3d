// Stand-in for the Tapjoy ad SDK's consent status (an ad service, not rebuilt here).
package c5;

public enum w_2 {
    TRUE,
    FALSE,
    UNKNOWN
}
