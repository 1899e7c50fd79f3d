package ads.content;

import java.util.ArrayList;

/**
 * Mutable image description: size and format fields, plus chunks collected in order. colorTable
 * stays null and frameCount and backgroundColor stay 0 until they are set.
 */
public final class ImageType {
   public int width;
   public int height;
   public int colorTableSize;
   public int backgroundIndex;
   public int pixelAspect;
   public int[] colorTable = null;
   public int status;
   public boolean hasColorTable;
   public int frameCount = 0;
   public int backgroundColor = 0;
   public final ArrayList chunks = new ArrayList();
   public Chunk currentChunk;

   public ImageType() {
      this.status = 0;
   }
}
