/*
 * Fixed-width 32-bit integer adapter: every value takes exactly 4 bytes, read by readFixed32 and
 * written by writeFixed32 regardless of magnitude.
 */
package ads.content;

public final class IntegerAdapter extends FieldAdapter
{
    public IntegerAdapter()
    {
        super(4, Integer.class);
    }

    @Override
    public final int encodedSize(Object obj)
    {
        return 4;
    }

    @Override
    public final Object decode(FieldReader reader)
    {
        return reader.readFixed32();
    }

    @Override
    public final void encode(FieldWriter writer, Object value)
    {
        // A null value fails when unboxed.
        int i = (Integer)value;
        writer.sink.writeFixed32(i);
    }
}
