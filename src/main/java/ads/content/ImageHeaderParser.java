/*
 * Walks a GIF byte buffer once. parse checks the status, readHeader fills in the screen size and
 * the global colour table, and then readContents loops over block codes, pairing each graphic
 * control extension with the image descriptor that follows it as one Chunk. Every helper reads
 * through the shared buffer position, so the calls must run in this order; data and blockSize are
 * scratch space for skipped sub-blocks. Running past the end of the buffer throws
 * BufferUnderflowException, which parse turns into status 1.
 */
package ads.content;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Reads a GIF's header and frame list into an ImageType without decoding pixels. Status 0 is a
 * GIF with at least one frame, 1 anything else or a broken GIF, 2 no data at all.
 * In the result: width and height are the logical screen, colorTable is the global colour table
 * (ARGB) when hasColorTable, and chunks the frames in order.
 */
public final class ImageHeaderParser {
    public ByteBuffer buffer;
    public final byte[] data = new byte[256];
    public ImageType result = new ImageType();
    // Length of the last sub-block read into data.
    public int blockSize;

    /**
     * A result that already has a nonzero status is returned as it is, without reading.
     */
    public final ImageType parse() {
        if (buffer == null) {
            result.status = 2;
        }
        if (result.status != 0) {
            return result;
        }
        try {
            readHeader();
            if (result.status == 0) {
                readContents();
            }
        } catch (BufferUnderflowException e) {
            result.status = 1;
        }
        // A stream that reaches the trailer without any image descriptor still counts as broken.
        if (result.frameCount < 1) {
            result.status = 1;
        }
        return result;
    }

    private void readHeader() {
        if (read() != 'G' || read() != 'I' || read() != 'F') {
            result.status = 1;
            return;
        }
        // Skips the three version characters after the signature, such as the "89a" in "GIF89a".
        buffer.position(buffer.position() + 3);
        // Width and height are unsigned 16-bit values; the mask turns the signed short into
        // 0..65535, so a stored 0xFFFF gives 65535 rather than -1.
        result.width = buffer.getShort() & 0xffff;
        result.height = buffer.getShort() & 0xffff;
        int packed = read();
        result.hasColorTable = (packed & 0x80) != 0;
        // The low three bits n give a table size of 2^(n+1): n = 0 gives 2 entries and n = 7 gives
        // 256.
        result.colorTableSize = 2 << (packed & 7);
        result.backgroundIndex = read();
        result.pixelAspect = read();
        if (result.hasColorTable) {
            result.colorTable = readColorTable(result.colorTableSize);
            // The modulo keeps an out-of-range background index inside the table; for example,
            // index 5 with a 4-entry table picks entry 1.
            result.backgroundColor = result.colorTable[result.backgroundIndex % result.colorTableSize];
        }
    }

    private void readContents() {
        while (true) {
            int code = read();
            // 0x2c starts an image descriptor. A frame with no control extension before it gets a
            // fresh Chunk with no control values set.
            if (code == 0x2c) {
                if (result.currentChunk == null) {
                    result.currentChunk = new Chunk();
                }
                readFrame(result.currentChunk);
                result.chunks.add(result.currentChunk);
                result.frameCount++;
                // Cleared so that the next control extension or bare frame starts a new Chunk
                // instead of overwriting this one.
                result.currentChunk = null;
            } else if (code == 0x21) {
                // Only graphic control extensions (label 0xf9) are kept; every other extension is
                // skipped one sub-block at a time.
                if (read() == 0xf9) {
                    result.currentChunk = new Chunk();
                    readControl(result.currentChunk);
                } else {
                    skipBlocks();
                }
            } else if (code == 0x3b) {
                return;
            } else {
                result.status = 1;
                return;
            }
        }
    }

    private void readControl(Chunk chunk) {
        // Skips the extension's block-size byte.
        read();
        int packed = read();
        // Bits 2-4 of the packed byte hold the disposal method; for example, packed 0x09 gives
        // disposal 2 and transparent true.
        chunk.disposal = (packed & 0x1c) >> 2;
        chunk.transparent = (packed & 1) != 0;
        // The delay is stored in hundredths of a second, so multiplying by 10 gives milliseconds:
        // 5 becomes 50.
        chunk.delay = (buffer.getShort() & 0xffff) * 10;
        chunk.transparentIndex = read();
        // Skips the block terminator.
        read();
    }

    private void readFrame(Chunk chunk) {
        chunk.x = buffer.getShort() & 0xffff;
        chunk.y = buffer.getShort() & 0xffff;
        chunk.width = buffer.getShort() & 0xffff;
        chunk.height = buffer.getShort() & 0xffff;
        int packed = read();
        chunk.interlaced = (packed & 0x40) != 0;
        // A flagged local colour table applies to this frame only and is sized the same way as the
        // global one.
        if ((packed & 0x80) != 0) {
            chunk.colorTable = readColorTable(2 << (packed & 7));
        }
        // dataStart points at the LZW code-size byte, so this frame's pixel data can be found
        // again later without re-parsing.
        chunk.dataStart = buffer.position();
        // LZW minimum code size, then the image data sub-blocks.
        read();
        skipBlocks();
    }

    private int[] readColorTable(int size) {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            // Three bytes (red, green, blue) become opaque ARGB; for example, 0x10 0x20 0x30 gives
            // 0xff102030.
            table[i] = 0xff000000 | (read() << 16) | (read() << 8) | read();
        }
        return table;
    }

    private void skipBlocks() {
        while (true) {
            blockSize = read();
            // A zero-length sub-block ends the sequence.
            if (blockSize == 0) {
                return;
            }
            // read() returns at most 255, so the 256-byte scratch array always fits.
            buffer.get(data, 0, blockSize);
        }
    }

    private int read() {
        // The mask gives 0..255 instead of a signed byte.
        return buffer.get() & 0xff;
    }
}
