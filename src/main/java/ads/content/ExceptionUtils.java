/*
 * Turns any exception into an unchecked throw. rethrow never returns: if the exception is already
 * a RuntimeException, its stack is printed first, and in every case it ends by throwing a new
 * RuntimeException that wraps it.
 */
package ads.content;

public abstract class ExceptionUtils
{
    public static void rethrow(final Exception ex) {
        if (Error.class.isInstance(ex)) {
            try {
                throw Error.class.cast(ex);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (RuntimeException.class.isInstance(ex)) {
            try {
                throw RuntimeException.class.cast(ex);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        throw new RuntimeException(ex);
    }
}
