package ads.content;

/**
 * Converter for {@link ItemType}.
 */
public final class EventTypeAdapter extends FieldAdapter {

    public EventTypeAdapter() {
        super(1, ItemType.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void encode(final FieldWriter writer, final Object value) {
        // The integer written must match the cases in decode, so the ItemType values are part of the
        // stored format.
        writer.writeInt(((ItemType) value).value);
    }

    @Override
    public int encodedSize(Object value) {
        return FieldWriter.intSize(((ItemType) value).value);
    }

    @Override
    public Object decode(FieldReader reader) {
        final int value = reader.readInt32();
        Object ret = null;
        // Only 0 to 3 are accepted. Any other integer throws UnknownEnumValueException instead of
        // returning null.
        switch (value) {
            case 0:
                ret = ItemType.APP;
                break;
            case 1:
                ret = ItemType.CAMPAIGN;
                break;
            case 2:
                ret = ItemType.CUSTOM;
                break;
            case 3:
                ret = ItemType.USAGES;
        }

        if (ret == null) {
            throw new UnknownEnumValueException(value, javaType);
        } else {
            return ret;
        }
    }
}
