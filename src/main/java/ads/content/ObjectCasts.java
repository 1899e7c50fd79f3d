package ads.content;

public abstract class ObjectCasts {

    /**
     * Throws a ClassCastException for any non-null value.
     */
    public static void assertNull(final Object t) {
        // A null value passes without an exception.
        if (t != null)
            throw new ClassCastException();
    }
}
