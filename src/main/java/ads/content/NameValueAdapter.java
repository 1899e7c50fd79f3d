/*
 * Converts NameValue to and from tagged fields: tag 1 is the required name string and tag 2 the
 * required 64-bit value. Other tags are kept as re-encoded raw bytes and appended after both
 * fields on encode. encodedSize must match the bytes that encode writes.
 */
package ads.content;

import java.io.IOException;

public final class NameValueAdapter extends FieldAdapter
{
    public NameValueAdapter()
    {
        super(3, NameValue.class);
    }

    @Override
    public final int encodedSize(Object obj)
    {
        NameValue message = (NameValue) obj;
        // Both fields are counted unconditionally, matching encode, which always writes them.
        return STRING_ADAPTER.encodedSizeWithTag(1, message.name) + LONG_ADAPTER.encodedSizeWithTag(2, message.value) + message.unknownFields().size();
    }

    @Override
    public final Object decode(FieldReader reader)
    {
        // The token goes back to endMessage only after nextTag reports -1.
        long token = reader.beginMessage();
        String name = null;
        Long value = null;
        DataBuffer unknownBuffer = null;
        FieldWriter unknownWriter = null;
        while (true)
        {
            int tag = reader.nextTag();
            if (tag == -1)
            {
                break;
            }
            switch (tag)
            {
                case 1:
                    name = reader.source.readUtf8(reader.readLength());
                    break;

                case 2:
                    value = reader.readInt64();
                    break;

                default:
                    // unknown fields are kept as raw bytes
                    int encoding = reader.fieldEncoding;
                    // The value is decoded with the adapter for its wire encoding, then written
                    // back under the same tag.
                    Object unknownValue = FieldEncodings.adapterFor(encoding).decode(reader);
                    // The buffer is created on the first unknown tag only, so messages without
                    // extras share ByteString.EMPTY.
                    if (unknownWriter == null)
                    {
                        unknownBuffer = new DataBuffer();
                        unknownWriter = new FieldWriter(unknownBuffer);
                    }
                    try
                    {
                        // the adapter call does not declare IOException
                        if (false)
                        {
                            throw (IOException) null;
                        }
                        FieldEncodings.adapterFor(encoding).encodeWithTag(unknownWriter, tag, unknownValue);
                    }
                    catch (IOException e)
                    {
                        throw new AssertionError();
                    }
                    break;
            }
        }
        reader.endMessage(token);
        // Checked after the whole message is consumed, so required fields may appear in any order,
        // and a repeated tag keeps its last value.
        if (name == null || value == null)
        {
            RequiredFields.reportMissing(name, "name", value, "value");
            // Decoding never returns a record without both fields; if reportMissing returns, throw
            // null raises a NullPointerException.
            throw null;
        }
        ByteString fields;
        if (unknownBuffer != null)
        {
            fields = new ByteString(unknownBuffer.clone().readByteArray());
        }
        else
        {
            fields = ByteString.EMPTY;
        }
        return new NameValue(name, value, fields);
    }

    @Override
    public final void encode(FieldWriter writer, Object value)
    {
        NameValue message = (NameValue) value;
        STRING_ADAPTER.encodeWithTag(writer, 1, message.name);
        LONG_ADAPTER.encodeWithTag(writer, 2, message.value);
        // Raw unknown bytes are appended last, so their original position among the tags is lost.
        writer.sink.write(message.unknownFields());
    }
}
