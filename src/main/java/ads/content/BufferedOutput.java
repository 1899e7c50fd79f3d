package ads.content;

/**
 * Collects written bytes in buffer ahead of sink; the owner writes the buffer out.
 */
public final class BufferedOutput {
    public final DataBuffer buffer = new DataBuffer();
    public final DataSink sink;
    public boolean closed;

    public BufferedOutput(DataSink sink) {
        this.sink = sink;
    }
}
