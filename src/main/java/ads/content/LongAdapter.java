/*
 * Writes and reads a Long as an int64 field; its encoded size depends on the value, as computed by
 * FieldWriter.int64Size.
 */
package ads.content;

public final class LongAdapter extends FieldAdapter<Long> {
  public LongAdapter() {
    super(1, Long.class);
  }

  @Override public int encodedSize(Long value) {
    return FieldWriter.int64Size(value.longValue());
  }

  @Override public Long decode(FieldReader reader) {
    return reader.readInt64();
  }

  @Override public void encode(FieldWriter writer, Long value) {
    writer.writeInt64(value.longValue());
  }
}
