/*
 * Converts a Placement to and from bytes through Placement.ADAPTER. The byte streams are wrapped
 * in buffered sinks and sources, each with a fresh TimeoutPolicy.
 */
package ads.content;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

final public class MessageSerializer implements Serializer {

    @Override
    public void write(final ByteArrayOutputStream out, final Object msg) {
        final Placement message = (Placement) msg;
        final FieldAdapter adapter = Placement.ADAPTER;
        // The cast happens first, so a null reaches this check and throws before anything is
        // written.
        if (message == null) {
            throw new NullPointerException("value == null");
        }
        final TimeoutPolicy timeout = new TimeoutPolicy();
        final ByteArraySink sink = new ByteArraySink(out, timeout);
        final BufferedOutput output = new BufferedOutput(sink);
        adapter.encode(new FieldWriter(output), message);
        // Encoding leaves bytes in the output buffer. If the output was closed meanwhile, nothing
        // is flushed and IllegalStateException is thrown.
        if (output.closed) {
            throw new IllegalStateException("closed");
        }
        // flush whatever is still buffered to the stream
        final DataBuffer buffer = output.buffer;
        final long size = buffer.size;
        if (size > 0L) {
            sink.write(buffer, size);
        }
    }

    @Override
    public Object read(final ByteArrayInputStream in) {
        final FieldAdapter adapter = Placement.ADAPTER;
        final TimeoutPolicy timeout = new TimeoutPolicy();
        final StreamSource source = new StreamSource(in, timeout);
        final BufferedInput input = new BufferedInput(source);
        // Decodes a single Placement from the remaining bytes of in; the stream is left open.
        return adapter.decode(new FieldReader(input));
    }
}
