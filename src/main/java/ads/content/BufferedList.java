/*
 * Presents a backing queue plus unflushed additions as one queue of count elements. Elements read
 * from the backing queue are cached in head, which mirrors a prefix of it, while offered elements
 * wait in tail until flush appends them to the backing queue. Reads and removals take head first,
 * then the backing queue, then tail. backingExhausted records when head already holds every
 * backing element, so reads can go straight to tail.
 */
package ads.content;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.LinkedList;

/**
 * A queue over a backing queue that caches elements read from it and buffers additions until {@link #flush()}.
 *
 */
public final class BufferedList extends AbstractElementQueue implements Flushable, Closeable {

    public final AbstractElementQueue backing;
    public final LinkedList head;
    public final LinkedList tail;
    /**
     * Backing elements not yet discarded plus the tail size; offer raises it, discard and poll
     * lower it, and flush leaves it unchanged.
     */
    public int count;
    /**
     * True once count equals head size plus tail size, meaning head holds every backing element
     * and the backing queue need not be read again.
     */
    public boolean backingExhausted;

    /**
     * C'tor
     * @param backing the backing list.
     * @return the new list.
     */
    public static BufferedList wrap(final BackingQueue backing) {
        return new BufferedList(backing);
    }

    public BufferedList(final BackingQueue backing) {
        this.backing = backing;
        this.head = new LinkedList();
        this.tail = new LinkedList();
        this.backingExhausted = (this.count = backing.size()) == 0;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object get(final int index) {
        if (index < 0 || index >= this.count)
            throw new IndexOutOfBoundsException();

        final int headSize = this.head.size();
        if (index < headSize)
            return this.head.get(index);

        if (this.backingExhausted)
            return this.tail.get(index - headSize);

        // Indexes past the backing size fall in tail. Otherwise each backing element from headSize
        // up to index is fetched and cached, so head stays a prefix; with count 5 and a 2-element
        // tail, get(2) fills head to 3 and marks the backing exhausted.
        if (index < this.backing.size()) {
            Object ret = null;
            for (int i = headSize; i <= index; i++) {
                ret = this.backing.get(i);
                this.head.add(ret);
            }

            if (index + 1 + this.tail.size() == this.count)
                this.backingExhausted = true;

            return ret;
        }


        return this.tail.get(index - this.backing.size());
    }

    @Override
    public Object peek() {
        if (this.count < 1)
            return null;

        if (!this.head.isEmpty())
            return this.head.element();

        if (this.backingExhausted)
            return this.tail.element();


            final Object t = this.backing.peek();
            this.head.add(t);
            final int headSize = this.head.size();
            if (this.count == headSize + this.tail.size())
                this.backingExhausted = true;

            return t;
    }

    @Override
    public boolean offer(final Object t) {
        this.tail.add(t);
        ++this.count;
        return true;
    }

    @Override
    public int size() {
        return this.count;
    }

    @Override
    public void discard(final int i) {
        final int headSize;
        if (i < 1 || i > this.count)
            throw new IndexOutOfBoundsException();

        // Up to headSize removals drop the same elements from head and the backing queue. For a
        // larger i, a negative tailExcess means all i lie in the backing queue; otherwise the
        // backing queue is emptied and tailExcess more come from tail, e.g. count 5, tail 2, i 4
        // gives 1.
        if (i <= (headSize = this.head.size())) {
            QueueUtils.dropFirst(i, this.head);
            this.backing.discard(i);
        } else {
            this.head.clear();
            final int tailExcess = this.tail.size() + i - this.count;
            if (tailExcess < 0) {
                this.backing.discard(i);
            } else {
                this.backing.clear();
                this.backingExhausted = true;
                if (tailExcess > 0) {
                    QueueUtils.dropFirst(tailExcess, this.tail);
                }
            }
        }

        this.count -= i;
    }

    @Override
    public Object poll() {
        final Object t;
        if (this.count < 1)
            return null;

        if (!this.head.isEmpty()) {
            t = this.head.remove();
            // A head element is still in the backing queue too, so it is discarded there to keep
            // the two aligned.
            this.backing.discard(1);
        } else if (this.backingExhausted) {
            t = this.tail.remove();
        } else {
            t = this.backing.remove();
            if (this.count == this.tail.size() + 1) {
                this.backingExhausted = true;
            }
        }

        --this.count;
        return t;
    }

    @Override
    public void flush() {
        if (!this.tail.isEmpty()) {
            this.backing.addAll(this.tail);
            // When head already mirrors the whole backing queue, the flushed elements are cached
            // as well, so backingExhausted stays valid.
            if (this.backingExhausted) {
                this.head.addAll(this.tail);
            }

            this.tail.clear();
        }
    }

    @Override
    public void close() throws IOException {
        // The backing queue is closed even when flushing throws, and the error is rethrown
        // afterwards.
        try {
            this.flush();
        } catch (Throwable e) {
            if (this.backing instanceof Closeable) {
                ((Closeable) this.backing).close();
            }
            throw e;
        }

        if (this.backing instanceof Closeable) {
            ((Closeable) this.backing).close();
        }

    }

    @Override
    public void finalize() throws Throwable {
        this.close();
        super.finalize();
    }
}
