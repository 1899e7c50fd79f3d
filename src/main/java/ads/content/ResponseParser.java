/*
 * Parses a JSON response envelope with status, message and data members, passing the data member
 * to the subclass's readData. The base URI is stored in the reader's attributes so URLs inside
 * data resolve relative to it. Only status 200 returns the data. Any other status, including a
 * missing one, throws WireException carrying the message, and the reader is closed either way.
 */
package ads.content;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

public abstract class ResponseParser {
    public static ExecutorService executor;
    public static ParserFactory parserFactory;

    public abstract Object readData(JsonStreamReader jsonStreamReader) throws JsonException, MalformedURLException;

    public abstract LinkedHashMap getParams();

    public abstract String getPath();

    public final Object parseResponse(URI baseUri, InputStream in) throws IOException {
        if (Instance.instance == null) {
            Instance.instance = JsonStreamReader.FACTORY;
        }
        JsonStreamReader reader = new JsonStreamReader(new InputStreamReader(in, Charset.forName("UTF-8")));
        if (reader.attributes == null) {
            reader.attributes = new HashMap();
        }
        reader.attributes.put("BASE_URI", baseUri);
        try {
            reader.expectToken(3);
            Object data = null;
            int status = 0;
            String message = null;
            // Members may come in any order, and unknown ones are skipped. data is parsed as soon
            // as it appears, even if status later turns out to be a failure.
            while (reader.hasNext()) {
                String name = reader.nextName();
                if ("status".equals(name)) {
                    status = reader.nextInt();
                } else if ("message".equals(name)) {
                    message = reader.nextString();
                } else if ("data".equals(name)) {
                    data = readData(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.expectToken(4);
            if (status == 200) {
                return data;
            }
            throw new WireException(message);
        } finally {
            reader.close();
        }
    }
}
