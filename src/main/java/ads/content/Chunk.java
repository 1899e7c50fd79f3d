package ads.content;

/**
 * One GIF frame as the header parser finds it: where it sits, how it is drawn, and where its
 * LZW data starts in the buffer. colorTable is null when the frame uses the global table.
 */
public final class Chunk {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean interlaced;
    public boolean transparent;
    public int transparentIndex;
    public int disposal;
    public int delay;
    public int dataStart;
    public int[] colorTable;
}
