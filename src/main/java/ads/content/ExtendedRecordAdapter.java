/*
 * Converts ExtendedRecord to and from tagged fields: tags 1, 4 and 5 are strings and tag 2 an int,
 * all optional. Decoding reads tag 3 as a string and drops it. Any other tag is kept as re-encoded
 * raw bytes, which encode appends after the known fields. encodedSize must total what encode
 * writes for the same record.
 */
package ads.content;

import java.io.IOException;

public final class ExtendedRecordAdapter extends FieldAdapter
{
    public ExtendedRecordAdapter()
    {
        super(3, ExtendedRecord.class);
    }

    @Override
    public final int encodedSize(Object obj)
    {
        ExtendedRecord record = (ExtendedRecord) obj;
        // Each null field adds 0. For example, a record with only sdkVersionName set and no
        // unknowns sizes to that one tagged string.
        return (record.sdkVersionName != null ? STRING_ADAPTER.encodedSizeWithTag(1, record.sdkVersionName) : 0) + (record.userId != null ? INT_ADAPTER.encodedSizeWithTag(2, record.userId) : 0) + (record.clientApiLevel != null ? STRING_ADAPTER.encodedSizeWithTag(4, record.clientApiLevel) : 0) + (record.nativePluginTypeVersion != null ? STRING_ADAPTER.encodedSizeWithTag(5, record.nativePluginTypeVersion) : 0) + record.unknownFields().size();
    }

    @Override
    public final Object decode(FieldReader reader)
    {
        // The token from beginMessage must be handed back to endMessage once nextTag signals the
        // end with -1.
        long start = reader.beginMessage();
        DataBuffer unknownBuffer = null;
        FieldWriter unknownWriter = null;
        String sdkVersionName = null;
        Integer userId = null;
        String clientApiLevel = null;
        String nativePluginTypeVersion = null;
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
                    // Length-prefixed UTF-8: the length is read first, then that many bytes.
                    sdkVersionName = reader.source.readUtf8(reader.readLength());
                    break;

                case 2:
                    userId = reader.readInt32();
                    break;

                case 3:
                    // field 3 is read and dropped
                    reader.source.readUtf8(reader.readLength());
                    break;

                case 4:
                    clientApiLevel = reader.source.readUtf8(reader.readLength());
                    break;

                case 5:
                    nativePluginTypeVersion = reader.source.readUtf8(reader.readLength());
                    break;

                default:
                    // unknown fields are kept as raw bytes
                    int encoding = reader.fieldEncoding;
                    // The field's wire encoding picks the adapter that reads the value, and the
                    // same adapter writes it back under its original tag.
                    Object unknownValue = FieldEncodings.adapterFor(encoding).decode(reader);
                    // The buffer and writer are created on the first unknown tag only; without any
                    // unknown tag, fields is ByteString.EMPTY.
                    if(unknownWriter == null) {
                        unknownBuffer = new DataBuffer();
                        unknownWriter = new FieldWriter(unknownBuffer);
                    }

                    try {
                        // the adapter call does not declare IOException
                        if (false) {
                            throw (IOException) null;
                        }
                        FieldEncodings.adapterFor(encoding).encodeWithTag(unknownWriter, tag, unknownValue);
                    } catch (IOException e) {
                        throw new AssertionError();
                    }
                    break;
            }
        }

        reader.endMessage(start);
        ByteString fields;
        if(unknownBuffer == null) {
            fields = ByteString.EMPTY;
        } else {
            // The collected bytes are copied from a clone of the buffer into the record's
            // ByteString.
            fields = new ByteString(unknownBuffer.clone().readByteArray());
        }

        return new ExtendedRecord(sdkVersionName, userId, clientApiLevel, nativePluginTypeVersion, fields);
    }

    @Override
    public final void encode(FieldWriter writer, Object value)
    {
        ExtendedRecord record = (ExtendedRecord) value;
        if (record.sdkVersionName != null)
        {
            // Known fields go out in tag order, skipping nulls. Tag 3 is never written, so a
            // decode and encode round trip loses it.
            STRING_ADAPTER.encodeWithTag(writer, 1, record.sdkVersionName);
        }
        if (record.userId != null)
        {
            INT_ADAPTER.encodeWithTag(writer, 2, record.userId);
        }
        if (record.clientApiLevel != null)
        {
            STRING_ADAPTER.encodeWithTag(writer, 4, record.clientApiLevel);
        }
        if (record.nativePluginTypeVersion != null)
        {
            STRING_ADAPTER.encodeWithTag(writer, 5, record.nativePluginTypeVersion);
        }
        // Unknown bytes always follow the known fields, so unknown tags that arrived between known
        // fields move to the end.
        writer.sink.write(record.unknownFields());
    }
}
