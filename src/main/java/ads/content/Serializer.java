package ads.content;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Writes one message to a stream and reads it back.
 */
public interface Serializer {
    void write(ByteArrayOutputStream out, Object msg);

    Object read(ByteArrayInputStream in);
}
