package ads.content;

import java.util.Arrays;

/**
 * An immutable run of bytes, such as the unknown fields a message keeps for a round trip.
 */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] data;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof ByteString && Arrays.equals(data, ((ByteString) o).data));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
