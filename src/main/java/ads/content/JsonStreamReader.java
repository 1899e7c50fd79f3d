/*
 * Adapts Gson's streaming JsonReader to the JsonValueReader calls the parsers use. Each method
 * forwards to one JsonReader call and wraps an IOException in the unchecked JsonException, so
 * parsers such as LayoutSpec need not declare IOException. peek turns Gson's token into a number
 * and caches it in peekedToken. Structural steps go through expectToken, which parsers also call
 * directly with 3 and 4 around every object.
 */
package ads.content;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * The concrete reader; Gson's JsonReader does the reading. Token numbers are Gson's JsonToken
 * order plus one: 1 and 2 open and close an array, 3 and 4 an object, 9 is null.
 */
public final class JsonStreamReader extends JsonValueReader {
    public static final Instance FACTORY = new Instance();
    public final JsonReader in;
    public int peekedToken;

    public JsonStreamReader(Reader reader) {
        this.in = new JsonReader(reader);
    }

    /**
     * Only tokens 1 to 4 do anything; any other number is ignored without reading. A mismatch,
     * such as expectToken(3) at an array, makes Gson throw IllegalStateException, which is not
     * wrapped.
     */
    public final void expectToken(int token) {
        try {
            switch (token) {
                case 1:
                    in.beginArray();
                    break;
                case 2:
                    in.endArray();
                    break;
                case 3:
                    in.beginObject();
                    break;
                case 4:
                    in.endObject();
                    break;
            }
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    /**
     * Callers consume a peeked token only after checking that it is null (9).
     */
    public final void consumePeeked() {
        try {
            // Gson consumes only a null here and throws on any other token.
            in.nextNull();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public final int peek() {
        try {
            // For example, Gson's BEGIN_OBJECT has ordinal 2, so peek returns 3, matching
            // expectToken's numbering; peeking consumes nothing.
            peekedToken = in.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonException(e);
        }
        return peekedToken;
    }

    @Override
    public final void beginArray() {
        expectToken(1);
    }

    @Override
    public final void endArray() {
        expectToken(2);
    }

    @Override
    public final boolean hasNext() {
        try {
            // Returns false at the end of the current array or object, which lets loops stop just
            // before the closing expectToken.
            return in.hasNext();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public final boolean nextBoolean() {
        try {
            return in.nextBoolean();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public final double nextDouble() {
        try {
            return in.nextDouble();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public final int nextInt() {
        try {
            return in.nextInt();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public final void skipValue() {
        try {
            // Skips one whole value, nested arrays and objects included, which is how parsers step
            // over names they do not know.
            in.skipValue();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public final String nextName() {
        try {
            return in.nextName();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public final String nextString() {
        // Gson also returns a number as its text, so a string value and a bare numeric value are
        // both read.
        try {
            return in.nextString();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public final void close() throws IOException {
        // Closing Gson's reader also closes the underlying Reader; here the IOException is not
        // wrapped.
        in.close();
    }
}
