/*
 * Sizes, encodes and decodes the User message as numbered, tagged fields. encodedSize and encode
 * walk the same fields under the same tag numbers. Both skip null optional values, always pass the
 * two repeated lists, and append the unknown-field bytes kept from decoding. decode reads tags
 * until -1 and fills locals and lists. It keeps unrecognized fields as raw bytes, then hands
 * everything to the User constructor. The tag number alone identifies each value, so all three
 * methods must use the same number for each field.
 */
package ads.content;

import java.io.IOException;

public final class RichAdAdapter extends FieldAdapter {

    public RichAdAdapter() {
        // Registers User as the class this adapter reads and writes.
        super(3, User.class);
    }

    @Override
    public final int encodedSize(Object value) {
        User holder = (User)value;
        // Each present field adds its value size plus its tag; a null optional adds 0. The
        // repeated pushes and tags lists are always passed to the repeated adapters, even when
        // empty. This sum must cover exactly the fields and tags that encode writes, or the size
        // will not match the written bytes.
        int size = 0 +
                (holder.installed != null ? LONG_ADAPTER.encodedSizeWithTag(1, holder.installed) : 0) +
                (holder.referrer != null ? STRING_ADAPTER.encodedSizeWithTag(2, holder.referrer) : 0) +
                (holder.fq7 != null ? INT_ADAPTER.encodedSizeWithTag(13, holder.fq7) : 0) +
                (holder.fq30 != null ? INT_ADAPTER.encodedSizeWithTag(14, holder.fq30) : 0) +
                PushRecord.ADAPTER.asRepeated().encodedSizeWithTag(15, holder.pushes) +
                (holder.sessionTotalCount != null ? INT_ADAPTER.encodedSizeWithTag(16, holder.sessionTotalCount) : 0) +
                (holder.sessionTotalDuration != null ? LONG_ADAPTER.encodedSizeWithTag(17, holder.sessionTotalDuration) : 0) +
                (holder.sessionLastTime != null ? LONG_ADAPTER.encodedSizeWithTag(18, holder.sessionLastTime) : 0) +
                (holder.sessionStartTime != null ? LONG_ADAPTER.encodedSizeWithTag(27, holder.sessionStartTime) : 0) +
                (holder.sessionLastDuration != null ? LONG_ADAPTER.encodedSizeWithTag(19, holder.sessionLastDuration) : 0) +
                (holder.purchaseCurrency != null ? STRING_ADAPTER.encodedSizeWithTag(20, holder.purchaseCurrency) : 0) +
                (holder.purchaseTotalCount != null ? INT_ADAPTER.encodedSizeWithTag(3, holder.purchaseTotalCount) : 0) +
                (holder.purchaseTotalPrice != null ? DOUBLE_ADAPTER.encodedSizeWithTag(21, holder.purchaseTotalPrice) : 0) +
                (holder.purchaseLastTime != null ? LONG_ADAPTER.encodedSizeWithTag(4, holder.purchaseLastTime) : 0) +
                (holder.purchaseLastPrice != null ? DOUBLE_ADAPTER.encodedSizeWithTag(22, holder.purchaseLastPrice) : 0) +
                (holder.idfa != null ? STRING_ADAPTER.encodedSizeWithTag(23, holder.idfa) : 0) +
                (holder.idfaOptout != null ? BOOL_ADAPTER.encodedSizeWithTag(24, holder.idfaOptout) : 0) +
                (holder.userId != null ? STRING_ADAPTER.encodedSizeWithTag(5, holder.userId) : 0) +
                (holder.userLevel != null ? INT_ADAPTER.encodedSizeWithTag(6, holder.userLevel) : 0) +
                (holder.friendCount != null ? INT_ADAPTER.encodedSizeWithTag(7, holder.friendCount) : 0) +
                (holder.uv1 != null ? STRING_ADAPTER.encodedSizeWithTag(8, holder.uv1) : 0) +
                (holder.uv2 != null ? STRING_ADAPTER.encodedSizeWithTag(9, holder.uv2) : 0) +
                (holder.uv3 != null ? STRING_ADAPTER.encodedSizeWithTag(10, holder.uv3) : 0) +
                (holder.uv4 != null ? STRING_ADAPTER.encodedSizeWithTag(11, holder.uv4) : 0) +
                (holder.uv5 != null ? STRING_ADAPTER.encodedSizeWithTag(12, holder.uv5) : 0) +
                STRING_ADAPTER.asRepeated().encodedSizeWithTag(26, holder.tags) +
                (holder.pushOptout != null ? BOOL_ADAPTER.encodedSizeWithTag(25, holder.pushOptout) : 0);
        // Unknown fields are written back verbatim by encode, so their stored byte count is added
        // unchanged.
        size += holder.unknownFields().size();
        return size;
    }

    @Override
    public final Object decode(FieldReader reader) {
        // Repeated fields grow by one element per occurrence of their tag. Three tag-26 entries,
        // for example, yield three tags in arrival order.
        CopyOnWriteList pushes = Lists.newCopyOnWriteList();
        CopyOnWriteList tags = Lists.newCopyOnWriteList();
        DataBuffer _unknownFields = null; FieldWriter _protoWriter = null;
        // Confines reading to this message's bytes. The token must be handed back to endMessage once
        // the loop ends.
        long _protoToken = reader.beginMessage();
        // Optional values start null, and a tag absent from the input leaves its value null, which
        // encode then treats as not present. If a tag occurs twice, the later value overwrites the
        // earlier one.
        Long installed = null;
        String referrer = null;
        Integer fq7 = null;
        Integer fq30 = null;
        Integer sessionTotalCount = null;
        Long sessionTotalDuration = null;
        Long sessionLastTime = null;
        Long sessionStartTime = null;
        Long sessionLastDuration = null;
        String purchaseCurrency = null;
        Integer purchaseTotalCount = null;
        Double purchaseTotalPrice = null;
        Long purchaseLastTime = null;
        Double purchaseLastPrice = null;
        String idfa = null;
        Boolean idfaOptout = null;
        String userId = null;
        Integer userLevel = null;
        Integer friendCount = null;
        String uv1 = null;
        String uv2 = null;
        String uv3 = null;
        String uv4 = null;
        String uv5 = null;
        Boolean pushOptout = null;
        int tag;
        // nextTag gives -1 once this message's bytes are used up. Tags may arrive in any order,
        // since each case is picked by number alone, not by position.
        while ((tag = reader.nextTag()) != -1) {
            switch (tag) {

                case 1: { // installed
                    // Tags 1, 4, 17, 18, 19 and 27 are all read as 64-bit integers into Long
                    // values.
                    installed = reader.readInt64();
                    continue;
                }

                case 2: { // referrer
                    // Strings are length-prefixed: the length comes first, then exactly that many
                    // bytes are decoded as UTF-8. Tags 2, 5, 8 to 12, 20, 23 and 26 follow this
                    // pattern.
                    long length = reader.readLength();
                    referrer = reader.source.readUtf8(length);
                    continue;
                }

                case 13: { // fq7
                    // Tags 3, 6, 7, 13, 14 and 16 are read as 32-bit integers into Integer values.
                    fq7 = reader.readInt32();
                    continue;
                }

                case 14: { // fq30
                    fq30 = reader.readInt32();
                    continue;
                }

                case 15: { // pushes
                    // Each tag-15 occurrence carries one PushRecord, decoded by that type's
                    // adapter and appended to pushes.
                    pushes.add(PushRecord.ADAPTER.decode(reader));
                    continue;
                }

                case 16: { // sessionTotalCount
                    sessionTotalCount = reader.readInt32();
                    continue;
                }

                case 17: { // sessionTotalDuration
                    sessionTotalDuration = reader.readInt64();
                    continue;
                }

                case 18: { // sessionLastTime
                    sessionLastTime = reader.readInt64();
                    continue;
                }

                case 27: { // sessionStartTime
                    sessionStartTime = reader.readInt64();
                    continue;
                }

                case 19: { // sessionLastDuration
                    sessionLastDuration = reader.readInt64();
                    continue;
                }

                case 20: { // purchaseCurrency
                    long length = reader.readLength();
                    purchaseCurrency = reader.source.readUtf8(length);
                    continue;
                }

                case 3: { // purchaseTotalCount
                    purchaseTotalCount = reader.readInt32();
                    continue;
                }

                case 21: { // purchaseTotalPrice
                    // The 64 fixed bits are reinterpreted, not converted: the bits
                    // 0x3FF0000000000000 give 1.0. Tag 22 is read the same way.
                    purchaseTotalPrice = Double.longBitsToDouble(reader.readFixed64());
                    continue;
                }

                case 4: { // purchaseLastTime
                    purchaseLastTime = reader.readInt64();
                    continue;
                }

                case 22: { // purchaseLastPrice
                    purchaseLastPrice = Double.longBitsToDouble(reader.readFixed64());
                    continue;
                }

                case 23: { // idfa
                    long length = reader.readLength();
                    idfa = reader.source.readUtf8(length);
                    continue;
                }

                case 24: { // idfaOptout
                    // Booleans, here and for tag 25, go through BOOL_ADAPTER instead of a direct
                    // reader call.
                    idfaOptout = BOOL_ADAPTER.decode(reader);
                    continue;
                }

                case 5: { // userId
                    long length = reader.readLength();
                    userId = reader.source.readUtf8(length);
                    continue;
                }

                case 6: { // userLevel
                    userLevel = reader.readInt32();
                    continue;
                }

                case 7: { // friendCount
                    friendCount = reader.readInt32();
                    continue;
                }

                case 8: { // uv1
                    long length = reader.readLength();
                    uv1 = reader.source.readUtf8(length);
                    continue;
                }

                case 9: { // uv2
                    long length = reader.readLength();
                    uv2 = reader.source.readUtf8(length);
                    continue;
                }

                case 10: { // uv3
                    long length = reader.readLength();
                    uv3 = reader.source.readUtf8(length);
                    continue;
                }

                case 11: { // uv4
                    long length = reader.readLength();
                    uv4 = reader.source.readUtf8(length);
                    continue;
                }

                case 12: { // uv5
                    long length = reader.readLength();
                    uv5 = reader.source.readUtf8(length);
                    continue;
                }

                case 26: { // tags
                    long length = reader.readLength();
                    // Each tag-26 occurrence holds one string, so the list is built one element
                    // per tag.
                    tags.add(reader.source.readUtf8(length));
                    continue;
                }

                case 25: { // pushOptout
                    pushOptout = BOOL_ADAPTER.decode(reader);
                    continue;
                }

                default: {
                    // Not a field we recognize: record it in the unknown fields data and move on.
                    int _encoding = reader.fieldEncoding;
                    Object _rawData = FieldEncodings.adapterFor(_encoding).decode(reader);
                    // The buffer and writer are created on the first unknown field only. Messages
                    // without any unknown fields keep them null and get ByteString.EMPTY.
                    if (_unknownFields == null) {
                        _unknownFields = new DataBuffer();
                        _protoWriter = new FieldWriter(_unknownFields);
                    }
                    try {
                        // never runs; keeps the IOException handler valid
                        if (false) {
                            throw (IOException) null;
                        }
                        FieldEncodings.adapterFor(_encoding).encodeWithTag(_protoWriter, tag, _rawData);
                    } catch (IOException e) {throw new AssertionError();}
                    continue;
                }
            }
            
        }
        // Restores the limit saved by beginMessage. Without it the reader would stay confined to this
        // message's bounds.
        reader.endMessage(_protoToken);
        // The constructor takes sessionLastDuration before sessionStartTime, unlike the order in
        // which the locals are declared. Arguments are positional, so each must stay in the slot
        // the User constructor expects.
        return new User(
                installed,
                referrer,
                fq7,
                fq30,
                pushes,
                sessionTotalCount,
                sessionTotalDuration,
                sessionLastTime,
                sessionLastDuration,
                sessionStartTime,
                purchaseCurrency,
                purchaseTotalCount,
                purchaseTotalPrice,
                purchaseLastTime,
                purchaseLastPrice,
                idfa,
                idfaOptout,
                userId,
                userLevel,
                friendCount,
                uv1,
                uv2,
                uv3,
                uv4,
                uv5,
                tags,
                pushOptout,
                _unknownFields != null ? new ByteString(_unknownFields.clone().readByteArray()) : ByteString.EMPTY);
    }

    @Override
    public final void encode(FieldWriter writer, Object value) {
        // Field order here follows the User fields, not tag numbers; decode accepts any order, so
        // only the tag attached to each value matters.
        User holder = (User)value;
        if (holder.installed != null) {
            LONG_ADAPTER.encodeWithTag(writer, 1, holder.installed);
        }
        
        if (holder.referrer != null) {
            STRING_ADAPTER.encodeWithTag(writer, 2, holder.referrer);
        }
        
        if (holder.fq7 != null) {
            INT_ADAPTER.encodeWithTag(writer, 13, holder.fq7);
        }
        
        if (holder.fq30 != null) {
            INT_ADAPTER.encodeWithTag(writer, 14, holder.fq30);
        }
        
        // The repeated lists go to the repeated adapters without a null check, unlike the optional
        // fields around them.
        PushRecord.ADAPTER.asRepeated().encodeWithTag(writer, 15, holder.pushes);
        if (holder.sessionTotalCount != null) {
            INT_ADAPTER.encodeWithTag(writer, 16, holder.sessionTotalCount);
        }
        
        if (holder.sessionTotalDuration != null) {
            LONG_ADAPTER.encodeWithTag(writer, 17, holder.sessionTotalDuration);
        }
        
        if (holder.sessionLastTime != null) {
            LONG_ADAPTER.encodeWithTag(writer, 18, holder.sessionLastTime);
        }
        
        if (holder.sessionStartTime != null) {
            LONG_ADAPTER.encodeWithTag(writer, 27, holder.sessionStartTime);
        }
        
        if (holder.sessionLastDuration != null) {
            LONG_ADAPTER.encodeWithTag(writer, 19, holder.sessionLastDuration);
        }
        
        if (holder.purchaseCurrency != null) {
            STRING_ADAPTER.encodeWithTag(writer, 20, holder.purchaseCurrency);
        }
        
        if (holder.purchaseTotalCount != null) {
            INT_ADAPTER.encodeWithTag(writer, 3, holder.purchaseTotalCount);
        }
        
        if (holder.purchaseTotalPrice != null) {
            // Written as a double under tag 21, matching the fixed 64-bit read in decode.
            DOUBLE_ADAPTER.encodeWithTag(writer, 21, holder.purchaseTotalPrice);
        }
        
        if (holder.purchaseLastTime != null) {
            LONG_ADAPTER.encodeWithTag(writer, 4, holder.purchaseLastTime);
        }
        
        if (holder.purchaseLastPrice != null) {
            DOUBLE_ADAPTER.encodeWithTag(writer, 22, holder.purchaseLastPrice);
        }
        
        if (holder.idfa != null) {
            STRING_ADAPTER.encodeWithTag(writer, 23, holder.idfa);
        }
        
        if (holder.idfaOptout != null) {
            BOOL_ADAPTER.encodeWithTag(writer, 24, holder.idfaOptout);
        }
        
        if (holder.userId != null) {
            STRING_ADAPTER.encodeWithTag(writer, 5, holder.userId);
        }
        
        if (holder.userLevel != null) {
            INT_ADAPTER.encodeWithTag(writer, 6, holder.userLevel);
        }
        
        if (holder.friendCount != null) {
            INT_ADAPTER.encodeWithTag(writer, 7, holder.friendCount);
        }
        
        if (holder.uv1 != null) {
            STRING_ADAPTER.encodeWithTag(writer, 8, holder.uv1);
        }
        
        if (holder.uv2 != null) {
            STRING_ADAPTER.encodeWithTag(writer, 9, holder.uv2);
        }
        
        if (holder.uv3 != null) {
            STRING_ADAPTER.encodeWithTag(writer, 10, holder.uv3);
        }
        
        if (holder.uv4 != null) {
            STRING_ADAPTER.encodeWithTag(writer, 11, holder.uv4);
        }
        
        if (holder.uv5 != null) {
            STRING_ADAPTER.encodeWithTag(writer, 12, holder.uv5);
        }
        
        STRING_ADAPTER.asRepeated().encodeWithTag(writer, 26, holder.tags);
        if (holder.pushOptout != null) {
            BOOL_ADAPTER.encodeWithTag(writer, 25, holder.pushOptout);
        }
        
        // Unknown fields go out last as raw bytes. A User decoded and encoded again therefore
        // keeps the fields this adapter does not recognize.
        writer.sink.write(holder.unknownFields());
    }

}
