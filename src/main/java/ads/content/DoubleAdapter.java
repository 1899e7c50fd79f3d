/*
 * Writes a Double as its 64-bit IEEE 754 pattern in little-endian order, so its size is always 8
 * bytes; decode reads the fixed 64 bits back.
 */
package ads.content;

public final class DoubleAdapter extends FieldAdapter<Double> {
  public DoubleAdapter() {
    super(2, Double.class);
  }

  @Override public int encodedSize(Double value) {
    return 8;
  }

  @Override public Double decode(FieldReader reader) {
    return Double.longBitsToDouble(reader.readFixed64());
  }

  @Override public void encode(FieldWriter writer, Double value) {
    writer.sink.writeLongLittleEndian(Double.doubleToLongBits(value));
  }
}
