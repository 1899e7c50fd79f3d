/*
 * Weakly holds one object; each set replaces ref with a new WeakReference.
 */
package ads.content;

import java.lang.ref.WeakReference;

public final class WeakRef {

    public WeakReference ref;

    public final void set(Object obj)
    {
        ref = new WeakReference(obj);
    }
}
