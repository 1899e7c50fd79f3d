/*
 * Keeps one composed ARGB canvas for a parsed GIF and updates it frame by frame. getNextFrame
 * first undoes the previous frame according to its disposal, by clearing the canvas, filling that
 * frame's area or restoring a saved copy. It then draws the current frame's LZW-decoded pixels
 * over the canvas and copies the canvas into the bitmap that GifBuffer reuses. setData must come
 * first, and advance must come before each getNextFrame, since frameIndex starts at -1. Frames
 * must be drawn in order, because each one builds on the canvas the earlier ones left.
 */
package ads.content;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Decodes the frames of a GIF whose header ImageHeaderParser has read. frameIndex is the index of
 * the current frame, -1 before the first one; advance moves it on and getNextFrame draws it.
 */
public final class GifDecoder {
    public final GifBuffer buffer;
    public ImageType header;
    public ByteBuffer data;
    public int frameIndex = -1;
    // The composed picture, and a copy kept for frames that restore what was under them.
    public int[] pixels;
    public int[] saved;
    public Chunk lastFrame;

    public GifDecoder(GifBuffer buffer) {
        this.buffer = buffer;
    }

    public final void setData(ImageType header, ByteBuffer data) {
        // Only a header with status 0 is accepted; a null header or any other status throws.
        if (header == null || header.status != 0) {
            throw new IllegalArgumentException("not a GIF with frames");
        }
        this.header = header;
        this.data = data;
        this.frameIndex = -1;
        // The canvas is sized once per GIF from the header, and every frame is clipped to it.
        this.pixels = new int[header.width * header.height];
        this.lastFrame = null;
    }

    public final void advance() {
        // Wraps to 0 after the last frame so the animation loops; with 3 frames the indices go 0,
        // 1, 2, 0.
        frameIndex = (frameIndex + 1) % header.frameCount;
    }

    public final int getDelay() {
        return ((Chunk) header.chunks.get(frameIndex)).delay;
    }

    public final Bitmap getNextFrame() {
        Chunk frame = (Chunk) header.chunks.get(frameIndex);
        // Frame 0, or the first frame drawn since setData, starts from a fully transparent canvas.
        if (frameIndex == 0 || lastFrame == null) {
            Arrays.fill(pixels, 0);
        } else if (lastFrame.disposal == 2) {
            fill(lastFrame, lastFrame.transparent ? 0 : header.backgroundColor);
        } else if (lastFrame.disposal == 3 && saved != null) {
            System.arraycopy(saved, 0, pixels, 0, pixels.length);
        }
        if (frame.disposal == 3) {
            // Saved before drawing, so the next frame can restore what lay under this one.
            saved = pixels.clone();
        }
        draw(frame);
        lastFrame = frame;
        Bitmap bitmap = buffer.obtain(header.width, header.height);
        bitmap.setPixels(pixels, 0, header.width, 0, 0, header.width, header.height);
        return bitmap;
    }

    private void fill(Chunk frame, int color) {
        // Clipped to the canvas at the right and bottom edges.
        for (int y = frame.y; y < Math.min(frame.y + frame.height, header.height); y++) {
            for (int x = frame.x; x < Math.min(frame.x + frame.width, header.width); x++) {
                pixels[y * header.width + x] = color;
            }
        }
    }

    private void draw(Chunk frame) {
        // A frame's own color table takes precedence over the global one; with neither, the frame
        // draws nothing.
        int[] table = frame.colorTable != null ? frame.colorTable : header.colorTable;
        if (table == null) {
            return;
        }
        byte[] indices = decodeLzw(frame.dataStart, frame.width * frame.height);
        // Interlaced rows come in four passes: every 8th from 0, every 8th from 4, every 4th from 2,
        // every 2nd from 1.
        int[] starts = {0, 4, 2, 1};
        int[] steps = {8, 8, 4, 2};
        int pass = 0;
        int row = 0;
        // i is the row's position in the decoded data, and y is where that row lands on the
        // canvas.
        for (int i = 0; i < frame.height; i++) {
            int y = i;
            if (frame.interlaced) {
                // For a height of 10, the interlaced order is rows 0 and 8, then 4, then 2 and 6,
                // then 1, 3, 5, 7 and 9.
                while (row >= frame.height && pass < 3) {
                    pass++;
                    row = starts[pass];
                }
                y = row;
                row += steps[pass];
            }
            y += frame.y;
            if (y >= header.height) {
                continue;
            }
            for (int x = 0; x < frame.width && frame.x + x < header.width; x++) {
                int index = indices[i * frame.width + x] & 0xff;
                // Transparent pixels and indices past the end of the table leave the canvas pixel
                // as it was.
                if ((frame.transparent && index == frame.transparentIndex) || index >= table.length) {
                    continue;
                }
                pixels[y * header.width + frame.x + x] = table[index];
            }
        }
    }

    /**
     * Reads the LZW minimum code size at start and the data sub-blocks after it. Pixels missing
     * from truncated data stay 0.
     */
    private byte[] decodeLzw(int start, int count) {
        byte[] out = new byte[count];
        int position = start;
        int minSize = data.get(position++) & 0xff;
        // clear is the first code after the literal values, and clear + 1 ends the data, so new
        // codes start at clear + 2. For example, a minimum size of 2 gives clear 4, end 5, first
        // new code 6, with 3-bit codes.
        int clear = 1 << minSize;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int code = 0; code < clear; code++) {
            suffix[code] = (byte) code;
        }
        int size = minSize + 1;
        int mask = (1 << size) - 1;
        int available = clear + 2;
        int old = -1;
        int first = 0;
        int bits = 0;
        int datum = 0;
        int blockLeft = 0;
        int n = 0;
        while (n < count) {
            // Codes are packed least significant bit first, so each new byte is added above the
            // bits already held in datum. Each data sub-block starts with its length byte, and a
            // zero length ends the image early.
            while (bits < size) {
                if (blockLeft == 0) {
                    blockLeft = data.get(position++) & 0xff;
                    if (blockLeft == 0) {
                        return out;
                    }
                }
                datum |= (data.get(position++) & 0xff) << bits;
                bits += 8;
                blockLeft--;
            }
            int code = datum & mask;
            datum >>>= size;
            bits -= size;
            // A clear code resets the code width and the table size, which drops every entry
            // learned so far.
            if (code == clear) {
                size = minSize + 1;
                mask = (1 << size) - 1;
                available = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1) {
                break;
            }
            // The first code after a reset is a literal and adds no table entry.
            if (old == -1) {
                first = suffix[code] & 0xff;
                out[n++] = (byte) first;
                old = code;
                continue;
            }
            int read = code;
            int top = 0;
            // A code not yet in the table stands for the previous string plus that string's own
            // first byte, the case that arises when a string is used right after it is defined.
            if (code >= available) {
                stack[top++] = (byte) first;
                code = old;
            }
            // Codes at or above clear are followed back through prefix, pushing their last bytes,
            // so the stack holds the string in reverse.
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xff;
            stack[top++] = (byte) first;
            if (available < 4096) {
                prefix[available] = (short) old;
                suffix[available] = (byte) first;
                available++;
                // The width grows by one bit once the next code no longer fits, and mask +=
                // available doubles the mask: 7 + 8 = 15 when going from 3 to 4 bits. Growth stops
                // at 12 bits because the table is capped at 4096.
                if ((available & mask) == 0 && available < 4096) {
                    size++;
                    mask += available;
                }
            }
            old = read;
            // Output stops at count, so any further decoded bytes are dropped.
            while (top > 0 && n < count) {
                out[n++] = stack[--top];
            }
        }
        return out;
    }
}
