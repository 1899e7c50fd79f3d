/*
 * Copies an optional buffer into an immutable byte string. It reads from a clone, so the held
 * bytes stay in place, and with no buffer the result is empty.
 */
package ads.content;

public abstract class ByteHolder {
    public DataBuffer buffer;

    public final ByteString toByteString() {
        DataBuffer protoBuffer = this.buffer;
        return protoBuffer != null ? new ByteString(protoBuffer.clone().readByteArray()) : ByteString.EMPTY;
    }
}
