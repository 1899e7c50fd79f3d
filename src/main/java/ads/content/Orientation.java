/*
 * Page orientation; Page uses UNSPECIFIED when the JSON gives none or an unrecognised value.
 */
package ads.content;

public enum Orientation {
    UNSPECIFIED,
    LANDSCAPE,
    PORTRAIT;
}
