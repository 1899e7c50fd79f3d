/*
 * Converts NamedRecord to and from tagged fields: tag 1 is the required id string, tag 2 the
 * required received long and tag 3 an optional extra long. Other tags are kept as re-encoded raw
 * bytes and appended on encode. encodedSize counts the same fields that encode writes.
 */
package ads.content;

import java.io.IOException;

public final class NamedRecordAdapter extends FieldAdapter
{
    public NamedRecordAdapter()
    {
        super(3, NamedRecord.class);
    }

    @Override
    public final int encodedSize(Object obj)
    {
        NamedRecord message = (NamedRecord) obj;
        // The optional extra adds 0 when null. For example, a record with no extra and no unknowns
        // sizes to the id and received fields alone.
        return STRING_ADAPTER.encodedSizeWithTag(1, message.id) + LONG_ADAPTER.encodedSizeWithTag(2, message.received)
               + ((message.extra != null) ? LONG_ADAPTER.encodedSizeWithTag(3, message.extra) : 0) + message.unknownFields().size();
    }

    @Override
    public final Object decode(FieldReader reader)
    {
        Long extra = null;
        String id = null;
        // Kept until the tags run out (nextTag returns -1), then passed to endMessage.
        long token = reader.beginMessage();
        DataBuffer unknownBuffer = null;
        FieldWriter unknownWriter = null;
        Long received = null;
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
                    id = reader.source.readUtf8(reader.readLength());
                    break;

                case 2:
                    received = reader.readInt64();
                    break;

                case 3:
                    extra = reader.readInt64();
                    break;

                default:
                    // unknown fields are kept as raw bytes
                    int encoding = reader.fieldEncoding;
                    // The unknown value is read and rewritten by the adapter its wire encoding
                    // selects, keeping its tag.
                    Object unknownValue = FieldEncodings.adapterFor(encoding).decode(reader);
                    // The buffer is made lazily, so a message with no unknown tags gets
                    // ByteString.EMPTY.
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
        // Required fields are checked after the full message, so they may come in any order, and a
        // repeated tag keeps its last value.
        if (id == null || received == null)
        {
            RequiredFields.reportMissing(id, "id", received, "received");
            // The throw keeps a record from being built when either required field is missing.
            throw null;
        }
        else
        {
            ByteString fields;
            if (unknownBuffer != null)
            {
                fields = new ByteString(unknownBuffer.clone().readByteArray());
            }
            else
            {
                fields = ByteString.EMPTY;
            }
            // extra stays null when tag 3 was absent.
            return new NamedRecord(id, received, extra, fields);
        }
    }

    @Override
    public final void encode(FieldWriter writer, Object value)
    {
        NamedRecord message = (NamedRecord) value;
        STRING_ADAPTER.encodeWithTag(writer, 1, message.id);
        LONG_ADAPTER.encodeWithTag(writer, 2, message.received);
        // extra is written only when present, mirroring the null check in encodedSize.
        if (message.extra != null)
        {
            LONG_ADAPTER.encodeWithTag(writer, 3, message.extra);
        }
        // Unknown bytes are always appended after tags 1 to 3.
        writer.sink.write(message.unknownFields());
    }
}
