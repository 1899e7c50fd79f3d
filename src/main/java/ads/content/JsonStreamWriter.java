/*
 * writeValue walks a value tree recursively and writes it through a single Gson JsonWriter. Maps
 * become objects, collections become arrays, numbers and booleans stay typed, and anything else is
 * written as its toString text. An IOException from the writer goes to ExceptionUtils.rethrow.
 */
package ads.content;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes plain Java values (maps, collections, strings, numbers, booleans, null) as JSON through
 * Gson's JsonWriter, which writes straight to out.
 */
public final class JsonStreamWriter {
    public final Writer out;
    public final JsonWriter writer;

    public JsonStreamWriter(Writer out) {
        this.out = out;
        this.writer = new JsonWriter(out);
    }

    public final void writeValue(Object value) {
        try {
            write(value);
        } catch (IOException e) {
            ExceptionUtils.rethrow(e);
        }
    }

    private void write(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Map) {
            writer.beginObject();
            Iterator iterator = ((Map) value).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Keys are turned into strings, so a map holding both 1 and "1" writes the same
                // name twice.
                writer.name(String.valueOf(entry.getKey()));
                write(entry.getValue());
            }
            writer.endObject();
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object item : (Collection) value) {
                write(item);
            }
            writer.endArray();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value(((Boolean) value).booleanValue());
        } else {
            // Strings land here, and so do enums and other objects; a URL, for example, is written
            // as its string form.
            writer.value(value.toString());
        }
    }
}
