package ads.content;

import java.util.AbstractQueue;
import java.util.Iterator;

/**
 * A queue that can also be read by index and cut from the front.
 */
public abstract class AbstractElementQueue extends AbstractQueue {
    // Set while an upload reads from this queue.
    public volatile boolean busy;

    public abstract Object get(int index);

    /**
     * Drops the first count elements.
     */
    public abstract void discard(int count);

    public final boolean isBusy() {
        return busy;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            int next;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public Object next() {
                return get(next++);
            }
        };
    }
}
