package ads.content;

import java.util.ArrayList;

/**
 * Mutable image description: size and format fields, plus chunks collected in order. counts stays
 * null and frameCount and end stay 0 until they are set.
 */
public final class ImageType {
   public int width;
   public int height;
   public int bitDepth;
   public int channels;
   public int rowStride;
   public int[] counts = null;
   public int status;
   public boolean flipped;
   public int frameCount = 0;
   public int end = 0;
   public final ArrayList chunks = new ArrayList();
   public Chunk currentChunk;

   public ImageType() {
      this.status = 0;
   }
}
