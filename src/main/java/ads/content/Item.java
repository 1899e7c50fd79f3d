/*
 * Plain mutable holder of an item's text fields and optional count.
 */
package ads.content;

public final class Item extends ByteHolder {
  public String title;
  
  public Integer count;
  
  public String url;
  
  public String description;
  
  public final void setCount(Integer count) {
    this.count = count;
  }
}
