/*
 * Moves bytes from a segmented DataBuffer into an OutputStream and removes them from the buffer as
 * it goes. write copies at most one segment per step, checks the timeout before each step and
 * returns emptied segments to BufferPool.
 */
package ads.content;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * DataSink that copies bytes out of a DataBuffer into an OutputStream.
 */
public final class ByteArraySink implements DataSink
{
    public final TimeoutPolicy timeout;
    public final OutputStream stream;
    
    public ByteArraySink(final ByteArrayOutputStream stream, final TimeoutPolicy timeout) {
        this.timeout = timeout;
        this.stream = stream;
    }
    
    public String toString() {
        return "sink(" + this.stream + ")";
    }
    
    @Override
    public void write(final DataBuffer buffer, final long byteCount) {
        try {
            // byteCount must fit within the buffer's size; this is checked before any byte moves.
            BoundsUtil.checkOffsetAndCount(buffer.size, 0L, byteCount);
            long remaining = byteCount;
            while (remaining > 0L) {
                this.timeout.throwIfReached();
                final Segment head = buffer.head;
                // For example, with remaining 10000 and a head segment at pos 100, limit 8192, the
                // first step copies 8092 bytes and the next step takes 1908 from the following
                // segment.
                final int toCopy = (int)Math.min(remaining, head.limit - head.pos);
                this.stream.write(head.data, head.pos, toCopy);
                head.pos += toCopy;
                final long written = toCopy;
                remaining -= written;
                buffer.size -= written;
                // An emptied segment is popped first, so the buffer no longer points to it before
                // it goes back to the pool.
                if (head.pos == head.limit) {
                    buffer.head = head.pop();
                    BufferPool.recycle(head);
                }
            }
        }
        catch (Throwable t) {
            // The original throwable is rethrown as it is, IOException included, although write
            // declares no checked exceptions.
            throw sneakyThrow(t);
        }
    }
    
    @Override
    public void flush() throws IOException {
        this.stream.flush();
    }
    
    @Override
    public void close() {
        try {
            this.stream.close();
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
