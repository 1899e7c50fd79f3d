/*
 * Lifts an element adapter to lists for a repeated field: each element is written as its own
 * tagged entry, and only the tagged size and encode calls are supported.
 */
package ads.content;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RepeatedAdapter extends FieldAdapter<List<Object>> {
  public final FieldAdapter<Object> elementAdapter;

  public RepeatedAdapter(FieldAdapter<Object> elementAdapter, int encoding) {
    super(encoding, List.class);
    this.elementAdapter = elementAdapter;
  }

  /**
   * Sums each element's tagged size; an empty list gives 0, matching encodeWithTag, which then
   * writes nothing.
   */
  @Override public int encodedSizeWithTag(int tag, List<Object> values) {
    int count = values.size();
    int size = 0;
    for(int i = 0; i < count; i++) {
      size += this.elementAdapter.encodedSizeWithTag(tag, values.get(i));
    }
    return size;
  }

  @Override public int encodedSize(List<Object> values) {
    throw new UnsupportedOperationException("Repeated values can only be sized with a tag.");
  }

  /**
   * Reads one occurrence of the field, so each call yields a single-element list.
   */
  @Override public List<Object> decode(FieldReader reader) {
    return Collections.singletonList(this.elementAdapter.decode(reader));
  }

  /**
   * Writes one tag-prefixed entry per element in list order.
   */
  @Override public void encodeWithTag(FieldWriter writer, int tag, List<Object> values) {
    int count = values.size();
    for(int i = 0; i < count; i++) {
      this.elementAdapter.encodeWithTag(writer, tag, values.get(i));
    }
  }

  @Override public void encode(FieldWriter writer, List<Object> values) {
    throw new UnsupportedOperationException("Repeated values can only be encoded with a tag.");
  }
}
