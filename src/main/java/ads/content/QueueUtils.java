/*
 * Removes list elements in place through a subList view.
 */
package ads.content;

import java.util.List;

public abstract class QueueUtils {
    public static void dropFirst(int count, List list) {
        // A count larger than the list size throws IndexOutOfBoundsException; a count of 0 removes
        // nothing.
        list.subList(0, count).clear();
    }
}
