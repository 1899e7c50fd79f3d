package ads.content;

import java.net.MalformedURLException;

/**
 * Turns the reader's next value into one object.
 */
public interface JsonParser {
    Object parse(JsonValueReader reader) throws JsonException, MalformedURLException;
}
