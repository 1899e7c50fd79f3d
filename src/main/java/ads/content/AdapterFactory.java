package ads.content;

import java.net.MalformedURLException;

/**
 * Builds a UrlEntry from the reader. Format and URL errors from its constructor reach the caller.
 */
public final class AdapterFactory implements JsonParser
{
    @Override
    public final Object parse(JsonValueReader jp)
    throws JsonFormatException, MalformedURLException
    {
        return new UrlEntry(jp);
    }
}
