package ads.content;

public abstract class BufferPool
{
    /**
     * The maximum number of bytes to pool.
     */
    private static final long MAX_SIZE = 64 * 1024;
    // 64 KiB.

    /**
     * Pooled segments. Null if the pool is empty.
     */
    public static Segment pool;

    /**
     * Total bytes in the pool.
     */
    public static long poolSize;

    /**
     * Removes a pooled segment or creates a new one.
     */
    public static Segment obtain()
    {
        synchronized (BufferPool.class)
        {
            if (pool != null)
            {
                Segment result = pool;
                pool = result.next;
                result.next = null;
                // Every pooled segment counts as 8192 bytes, so MAX_SIZE of 65536 allows at most 8
                // pooled segments.
                poolSize -= 8192L;
                return result;
            }
        }

        // A new segment is allocated outside the lock.
        return new Segment(); // Pool is empty.
    }

    /**
     * Recycles a segment that isn't currently pooled.
     */
    public static void recycle(Segment segment)
    {
        // Only a segment unlinked from any list may be recycled.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        // Shared segments are never pooled: another segment still reads their data.
        if (segment.shared) return; // This segment cannot be recycled.

        synchronized (BufferPool.class)
        {
            // When the pool is full the segment is simply not kept.
            if (poolSize + 8192L > MAX_SIZE) return;
            poolSize += 8192L;
            segment.next = pool;
            // pos and limit are reset so a reused segment starts out empty.
            segment.pos = segment.limit = 0;
            pool = segment;
        }

    }
}
