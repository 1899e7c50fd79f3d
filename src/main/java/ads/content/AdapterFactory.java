package ads.content;

import java.net.MalformedURLException;

/**
 * Builds a CachedImage from the reader. Format and URL errors from its constructor reach the caller.
 */
public final class AdapterFactory implements JsonParser
{
    @Override
    public final Object parse(JsonValueReader jp)
    throws JsonException, MalformedURLException
    {
        return new CachedImage(jp);
    }
}
