/*
 * Holds an immutable key and value string for the request interface it implements.
 */
package ads.content;

import com.tapjoy.TJActionRequest;

public final class StringPair implements TJActionRequest {
  public final String key;
  public final String value;

  public StringPair(String key, String value) {
    super();
    this.key = key;
    this.value = value;
  }
}
