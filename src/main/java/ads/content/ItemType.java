/*
 * Four item kinds, each carrying the integer code that TypedNameAdapter decodes back into it.
 */
package ads.content;

public enum ItemType implements CodedEnum {
  APP(0),
  CAMPAIGN(1),
  CUSTOM(2),
  USAGES(3);
  
  public static final EventTypeAdapter ADAPTER = new EventTypeAdapter();
  
  public final int value;
  
  private ItemType(int value) {
    this.value = value;
  }
}
