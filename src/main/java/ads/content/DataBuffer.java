/*
 * Stores bytes in a circular doubly linked list of 8192-byte segments. Writes append at head.prev,
 * the tail, and reads consume from head, advancing pos until a segment is empty and then returning
 * it to the BufferPool. size is the unread total across all segments, and it is the only bound
 * that reads check. Clones wrap each segment through the Segment copy constructor. Writes only go
 * into a tail marked owner, so an unowned segment is never written into.
 */
package ads.content;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/**
 * Bytes in a circular list of pooled segments: written at the tail, read from the head. Read
 * segments go back to the BufferPool.
 */
public final class DataBuffer implements BufferedSource {
    public Segment head;
    public long size;

    public void write(byte[] source, int offset, int byteCount) {
        // Each pass fills the tail up to 8192 bytes. For example, 10000 bytes written to an empty
        // buffer go as 8192 into one segment and 1808 into a second.
        while (byteCount > 0) {
            Segment tail = writableSegment();
            int count = Math.min(byteCount, 8192 - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, count);
            tail.limit += count;
            offset += count;
            byteCount -= count;
            size += count;
        }
    }

    public void write(ByteString bytes) {
        write(bytes.data, 0, bytes.data.length);
    }

    public void writeByte(int b) {
        Segment tail = writableSegment();
        tail.data[tail.limit++] = (byte) b;
        size++;
    }

    public void writeFixed32(int value) {
        // Little-endian, the order FieldReader.readFixed32 reads back.
        for (int i = 0; i < 32; i += 8) {
            writeByte(value >>> i);
        }
    }

    public void writeLongLittleEndian(long value) {
        for (int i = 0; i < 64; i += 8) {
            writeByte((int) (value >>> i));
        }
    }

    private Segment writableSegment() {
        // Appends to the tail only when it is owned and has room; otherwise a pooled segment is
        // linked in after it.
        if (head != null && head.prev.owner && head.prev.limit < 8192) {
            return head.prev;
        }
        Segment segment = BufferPool.obtain();
        push(segment);
        return segment;
    }

    private void push(Segment segment) {
        // The first segment links to itself on both sides. Later segments are spliced between the
        // old tail and head and become the new tail.
        if (head == null) {
            head = segment.next = segment.prev = segment;
        } else {
            segment.prev = head.prev;
            segment.next = head;
            head.prev.next = segment;
            head.prev = segment;
        }
    }

    public byte[] readByteArray() {
        return readByteArray(size);
    }

    private byte[] readByteArray(long byteCount) {
        // Negative counts and counts beyond size throw EOFException before any byte is taken, so a
        // failed read leaves the buffer unchanged.
        if (byteCount > size || byteCount < 0) {
            throw sneakyThrow(new EOFException());
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            Segment segment = head;
            int count = Math.min(result.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, result, offset, count);
            segment.pos += count;
            offset += count;
            size -= count;
            // An emptied head segment is returned to the pool, and head becomes whatever pop
            // returns.
            if (segment.pos == segment.limit) {
                head = segment.pop();
                BufferPool.recycle(segment);
            }
        }
        return result;
    }

    /**
     * A copy that shares this buffer's segments; shared segments are never pooled.
     */
    @Override
    public DataBuffer clone() {
        DataBuffer copy = new DataBuffer();
        Segment segment = head;
        // Walks from head, adding each segment's unread bytes, until size is covered; an empty
        // buffer copies no segments.
        for (long copied = 0; copied < size; segment = segment.next) {
            copy.push(new Segment(segment));
            copied += segment.limit - segment.pos;
        }
        copy.size = size;
        return copy;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        // -1 marks an empty source. Otherwise at most byteCount bytes move: for example, 5
        // requested with 3 buffered moves 3 and returns 3.
        if (size == 0) {
            return -1;
        }
        byte[] bytes = readByteArray(Math.min(byteCount, size));
        sink.write(bytes, 0, bytes.length);
        return bytes.length;
    }

    @Override
    public ByteString readByteString(long byteCount) {
        return new ByteString(readByteArray(byteCount));
    }

    @Override
    public String readUtf8(long byteCount) {
        return new String(readByteArray(byteCount), StandardCharsets.UTF_8);
    }

    @Override
    public byte readByte() {
        // On an empty buffer this throws EOFException through sneakyThrow.
        return readByteArray(1)[0];
    }

    @Override
    public long bufferSize() {
        return size;
    }

    @Override
    public void require(long byteCount) throws EOFException {
        if (size < byteCount) {
            throw new EOFException();
        }
    }

    @Override
    public boolean exhausted() {
        return size == 0;
    }

    @Override
    public int available() {
        // Clamped so that a buffer holding more than Integer.MAX_VALUE bytes reports the largest
        // int.
        return (int) Math.min(size, Integer.MAX_VALUE);
    }

    @Override
    public void skip(long byteCount) {
        // Skipping reads and discards the bytes, so it throws like a read when byteCount exceeds
        // size.
        readByteArray(byteCount);
    }

    // Lets a checked exception through methods that do not declare it, as ByteArraySink does.
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
