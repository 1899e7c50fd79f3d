/*
 * Reads a whole file as UTF-8 text into a String, in chunks of up to 2048 characters. An empty
 * file gives an empty string.
 */
package ads.content;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class FileUtils
{
    public static String readFile(final File file) throws IOException {
        final Charset charset = StandardCharsets.UTF_8;
        final FileInputStream fileInputStream = new FileInputStream(file);
        try {
            final InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, charset);
            final StringBuilder sb = new StringBuilder();
            final CharBuffer buffer = CharBuffer.allocate(2048);
            while (true) {
                final int read = inputStreamReader.read(buffer);
                if (read == -1) {
                    break;
                }
                // flip makes the characters just read available from index 0 for the append.
                buffer.flip();
                sb.append(buffer, 0, read);
            }
            return sb.toString();
        }
        finally {
            // The stream is closed in finally, so it is released even when reading throws.
            StreamUtils.close(fileInputStream);
        }
    }
}
