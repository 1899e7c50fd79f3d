/*
 * Base for a pull-style JSON reader whose token handling lives in JsonStreamReader. The helpers
 * that read arrays, maps and nulls cast this to that class, so they work only on JsonStreamReader
 * instances. On top of peek and the next methods, they read nullable strings, URLs resolved
 * against a stored base URI, arrays of parsed objects, and arbitrary values as nested lists, maps,
 * strings, numbers, booleans or null.
 */
package ads.content;

import java.io.Closeable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public abstract class JsonValueReader implements Closeable {
    /**
     * Per-reader attributes, created on demand. nextUrl looks here for a BASE_URI entry.
     */
    public HashMap attributes;

    public abstract void beginArray();

    public abstract void endArray();

    public abstract boolean hasNext();

    public abstract boolean nextBoolean();

    public abstract double nextDouble();

    public abstract int nextInt();

    public abstract int peek();

    public abstract void skipValue();

    public abstract String nextName();

    public abstract String nextString();

    public static JsonStreamReader createReader(String str) {
        // The factory is installed once, on first use, before any reader is built.
        if (Instance.instance == null) {
            Instance.instance = JsonStreamReader.FACTORY;
        }
        return new JsonStreamReader(new StringReader(str));
    }

    public final String nextStringOrNull() {
        if (tryReadNull()) {
            return null;
        }
        return nextString();
    }

    public final URL nextUrl() throws JsonException, MalformedURLException {
        // With a base URI, relative strings resolve against it: a base ending in /a/ and the
        // string b give a URL ending in /a/b. Without one, the string must be an absolute URL.
        URI baseUri = (URI) (this.attributes == null ? null : this.attributes.get("BASE_URI"));
        if (baseUri != null) {
            String relative = nextString();
            try {
                return baseUri.resolve(new URI(relative)).toURL();
            } catch (URISyntaxException e) {
                throw new JsonException(e);
            }
        }
        return new URL(nextString());
    }

    public final Object readWith(JsonParser jsonParser) throws JsonException, MalformedURLException {
        return jsonParser.parse(this);
    }

    public final void readArray(ArrayList arrayList, JsonParser jsonParser) throws JsonException, MalformedURLException {
        JsonStreamReader jsonReader = (JsonStreamReader) this;
        // Tokens 1 and 2 open and close the array. The parser is called once per element.
        jsonReader.expectToken(1);
        while (hasNext()) {
            arrayList.add(jsonParser.parse(this));
        }
        jsonReader.expectToken(2);
    }

    public final Object readValue() {
        int peek = peek();
        // peek returns a token code, but the switch uses the kind that TokenType maps it to, so
        // the case numbers differ from token codes.
        switch (TokenType.kindOf(peek)) {
            case 0:
                return readList();
            case 2:
                return readMap();
            case 5:
                return nextString();
            case 6:
                // Numbers stay as their text inside a StringNumber, so no precision is lost to
                // conversion.
                return new StringNumber(nextString());
            case 7:
                return nextBoolean();
            case 8: {
                JsonStreamReader jsonReader = (JsonStreamReader) this;
                jsonReader.peek();
                // The reader's own peeked token is checked again before being consumed as null.
                if (jsonReader.peekedToken != 9) {
                    throw new IllegalStateException("Expected null but was " + TokenNames.describe(jsonReader.peekedToken));
                }
                jsonReader.consumePeeked();
                return null;
            }
            default:
                throw new IllegalStateException("Expected a value but was " + TokenNames.describe(peek));
        }
    }

    public final boolean isArrayStart() {
        return peek() == 1;
    }

    public final boolean isObjectStart() {
        return peek() == 3;
    }

    public final boolean isStringToken() {
        return peek() == 6;
    }

    public final LinkedList readList() {
        LinkedList linkedList = new LinkedList();
        JsonStreamReader jsonReader = (JsonStreamReader) this;
        jsonReader.expectToken(1);
        while (hasNext()) {
            linkedList.add(readValue());
        }
        jsonReader.expectToken(2);
        return linkedList;
    }

    public final LinkedHashMap readMap() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        JsonStreamReader jsonReader = (JsonStreamReader) this;
        jsonReader.expectToken(3);
        while (hasNext()) {
            // Members keep document order. A repeated name replaces the earlier value but keeps
            // its first position.
            linkedHashMap.put(nextName(), readValue());
        }
        jsonReader.expectToken(4);
        return linkedHashMap;
    }

    public final boolean tryReadNull() {
        // Returns false without consuming anything when the next token is not null (code 9).
        if (peek() != 9) {
            return false;
        }
        JsonStreamReader jsonReader = (JsonStreamReader) this;
        jsonReader.peek();
        if (jsonReader.peekedToken != 9) {
            throw new IllegalStateException("Expected null but was " + TokenNames.describe(jsonReader.peekedToken));
        }
        jsonReader.consumePeeked();
        return true;
    }
}
