/*
 * An IOException that carries only a message.
 */
package ads.content;

import java.io.IOException;

public final class DataException extends IOException
{
    public DataException(final String s) {
        super(s);
    }
}
