package ads.content;

import java.io.IOException;
import java.io.StringWriter;

public final class ValueFormatter {
    /**
     * Null and strings pass as they are; any other value is written as JSON.
     */
    public static String format(Object value) {
        if (value == null || value instanceof String) {
            return (String) value;
        }
        StringWriter writer = new StringWriter();
        JsonStreamWriter jsonWriter = new JsonStreamWriter(writer);
        try {
            jsonWriter.writeValue(value);
            jsonWriter.out.flush();
        } catch (IOException e) {
            ExceptionUtils.rethrow(e);
        }
        return writer.toString();
    }
}
