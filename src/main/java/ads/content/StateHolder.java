/*
 * One volatile slot, so a write is seen by other threads' later reads.
 */
package ads.content;

public final class StateHolder {
    public volatile Object value;
}
