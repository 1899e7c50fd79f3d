/*
 * Holds bytes from pos up to limit in a byte array, linked to neighbours in a circular list
 * through next and prev.
 */
package ads.content;

public final class Segment {
  public int pos;
  
  public int limit;
  
  public final byte[] data;
  
  public final boolean owner;
  
  public boolean shared;
  
  public Segment next;
  
  public Segment prev;
  
  public Segment() {
    this.data = new byte[8192];
    this.owner = true;
    this.shared = false;
  }
  
  /**
   * Unlinks this segment and returns its successor, or null when it linked only to itself.
   */
  public final Segment pop() {
    Segment segment = (this.next != this) ? this.next : null;
    this.prev.next = this.next;
    this.next.prev = this.prev;
    this.next = null;
    this.prev = null;
    return segment;
  }
  
  public final void writeTo(Segment sink, int i) {
    if (!sink.owner)
      throw new IllegalArgumentException(); 
    // Example: sink pos 100, limit 8100, i 150 overflows 8192, so 8000 live bytes shift to index
    // 0. This is refused for shared arrays or if live bytes plus i exceed 8192.
    if (sink.limit + i > 8192) {
      if (sink.shared)
        throw new IllegalArgumentException(); 
      if (sink.limit + i - sink.pos > 8192)
        throw new IllegalArgumentException(); 
      // Compact the sink's bytes to the start of its array to make room
      System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
      sink.limit -= sink.pos;
      sink.pos = 0;
    } 
    System.arraycopy(this.data, this.pos, sink.data, sink.limit, i);
    sink.limit += i;
    this.pos += i;
  }
  
  public Segment(Segment shareFrom) {
    this(shareFrom.data, shareFrom.pos, shareFrom.limit);
    // Marking the source shared stops it being compacted while this segment reads the same array.
    shareFrom.shared = true;
  }
  
  public Segment(byte[] data, int pos, int limit) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.owner = false;
    this.shared = true;
  }
}
