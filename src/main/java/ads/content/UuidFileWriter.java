/*
 * Writes a fresh random UUID as UTF-8 text to the file, replacing any earlier contents.
 */
package ads.content;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class UuidFileWriter {
    public final File file;

    public UuidFileWriter(File file) {
        this.file = file;
    }

    public final void writeUuid() throws IOException {
        try {
            String uuid = UUID.randomUUID().toString();
            FileOutputStream outputStream = new FileOutputStream(this.file);
            try {
                OutputStreamWriter writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
                writer.write(uuid);
                // Flushing pushes the encoder's buffered characters into the stream before it is
                // closed.
                writer.flush();
            } finally {
                StreamUtils.close(outputStream);
            }
        } catch (IOException e) {
            // On any I/O failure the file is deleted so no partial UUID is left behind, and the
            // exception is rethrown.
            this.file.delete();
            throw e;
        }
    }
}
