/*
 * Two-valued state, either not detected or unknown, with no other cases.
 */
package ads.internal;

public enum DetectionState {
    NOT_DETECTED,
    UNKNOWN;

}
