/*
 * Holds one boxed Boolean constant, fixed at false, readable by any caller.
 */
package ads.internal;

public abstract class DisabledFlag {
    public static final Boolean disabled = Boolean.FALSE;
}
