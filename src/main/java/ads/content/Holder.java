package ads.content;

/**
 * Holds one value that may be replaced later; readers see the latest one.
 */
public final class Holder {
    public volatile Object value;
}
