package ads.content;

public abstract class BoundsUtil {
    /**
     * Throws unless [offset, offset + count) lies within 0..size.
     */
    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }
}
