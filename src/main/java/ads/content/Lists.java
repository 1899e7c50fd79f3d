/*
 * Creates an empty CopyOnWriteList seeded with an immutable empty list.
 */
package ads.content;

import java.util.Collections;

public abstract class Lists {
    public static <E> CopyOnWriteList<E> newCopyOnWriteList() {
        return new CopyOnWriteList<E>(Collections.<E>emptyList());
    }
}
