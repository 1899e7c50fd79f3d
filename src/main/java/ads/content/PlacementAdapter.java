/*
 * Converts Placement to and from tagged binary fields, where tags 1 to 25 follow the constructor
 * order. encodedSize and encode walk the fields in the same order and skip the same null
 * optionals, so the computed size matches the bytes written. decode fills locals tag by tag, keeps
 * unrecognized tags as re-encoded bytes, and rejects messages that lack a type, a name or a start
 * time.
 */
package ads.content;

/**
 * Adapter for Placement: the tag of each field is its place in the constructor, extras (21) is
 * repeated, and unknown tags are kept as raw bytes.
 */
public final class PlacementAdapter extends FieldAdapter {
    public PlacementAdapter() {
        super(3, Placement.class);
    }

    /**
     * Must count exactly what encode writes: known fields in tag order, then the unknown bytes.
     */
    @Override
    public final int encodedSize(Object obj) {
        Placement message = (Placement) obj;
        // Starts from the raw unknown bytes, which encode appends after the known fields.
        int size = message.unknownFields().size();
        // Tags 1 to 3 are required and sized without a null check, unlike the optional tags that
        // follow.
        size += ItemType.ADAPTER.encodedSizeWithTag(1, message.type);
        size += STRING_ADAPTER.encodedSizeWithTag(2, message.name);
        size += LONG_ADAPTER.encodedSizeWithTag(3, message.startTime);
        // Each optional field contributes 0 when null, mirroring the null checks in encode.
        size += message.endTime != null ? LONG_ADAPTER.encodedSizeWithTag(4, message.endTime) : 0;
        size += message.title != null ? STRING_ADAPTER.encodedSizeWithTag(5, message.title) : 0;
        size += message.elapsedRealtime != null ? LONG_ADAPTER.encodedSizeWithTag(6, message.elapsedRealtime) : 0;
        size += message.duration != null ? LONG_ADAPTER.encodedSizeWithTag(7, message.duration) : 0;
        size += message.device != null ? Device.ADAPTER.encodedSizeWithTag(8, message.device) : 0;
        size += message.app != null ? App.ADAPTER.encodedSizeWithTag(9, message.app) : 0;
        size += message.user != null ? User.ADAPTER.encodedSizeWithTag(10, message.user) : 0;
        size += message.extraJson != null ? STRING_ADAPTER.encodedSizeWithTag(11, message.extraJson) : 0;
        size += message.sequence != null ? INT_ADAPTER.encodedSizeWithTag(12, message.sequence) : 0;
        size += message.previous != null ? TypedName.ADAPTER.encodedSizeWithTag(13, message.previous) : 0;
        size += message.rules != null ? Rules.ADAPTER.encodedSizeWithTag(14, message.rules) : 0;
        size += message.field15 != null ? STRING_ADAPTER.encodedSizeWithTag(15, message.field15) : 0;
        size += message.label != null ? STRING_ADAPTER.encodedSizeWithTag(16, message.label) : 0;
        size += message.action != null ? Action.ADAPTER.encodedSizeWithTag(17, message.action) : 0;
        size += message.url != null ? STRING_ADAPTER.encodedSizeWithTag(18, message.url) : 0;
        size += message.deepLink != null ? STRING_ADAPTER.encodedSizeWithTag(19, message.deepLink) : 0;
        size += message.caption != null ? STRING_ADAPTER.encodedSizeWithTag(20, message.caption) : 0;
        // Sizes the whole extras list under tag 21 through the repeated form of the string
        // adapter, in one call for all elements.
        size += STRING_ADAPTER.asRepeated().encodedSizeWithTag(21, message.extras);
        size += message.field22 != null ? STRING_ADAPTER.encodedSizeWithTag(22, message.field22) : 0;
        size += message.field23 != null ? STRING_ADAPTER.encodedSizeWithTag(23, message.field23) : 0;
        size += message.field24 != null ? STRING_ADAPTER.encodedSizeWithTag(24, message.field24) : 0;
        size += message.field25 != null ? STRING_ADAPTER.encodedSizeWithTag(25, message.field25) : 0;
        return size;
    }

    @Override
    public final Object decode(FieldReader reader) {
        // The token from beginMessage must be passed back to endMessage once every tag has been
        // read.
        long token = reader.beginMessage();
        // Every field starts as null, so a tag that never appears leaves its field null.
        ItemType type = null;
        String name = null;
        Long startTime = null;
        Long endTime = null;
        String title = null;
        Long elapsedRealtime = null;
        Long duration = null;
        Device device = null;
        App app = null;
        User user = null;
        String extraJson = null;
        Integer sequence = null;
        TypedName previous = null;
        Rules rules = null;
        String field15 = null;
        String label = null;
        Action action = null;
        String url = null;
        String deepLink = null;
        String caption = null;
        // Starts as an empty list, not null, so a message with no tag 21 still passes the
        // constructor's null check on extras.
        CopyOnWriteList extras = Lists.newCopyOnWriteList();
        String field22 = null;
        String field23 = null;
        String field24 = null;
        String field25 = null;
        // Created lazily, only once the first unknown tag is seen; with no unknown tags,
        // ByteString.EMPTY is used instead.
        DataBuffer unknownBuffer = null;
        FieldWriter unknownWriter = null;
        // nextTag returns -1 at the end of this message, which ends the loop.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            switch (tag) {
                // For single-valued tags, a repeated occurrence overwrites the earlier value, so
                // the last one wins.
                case 1: type = (ItemType) ItemType.ADAPTER.decode(reader); break;
                case 2: name = STRING_ADAPTER.decode(reader); break;
                case 3: startTime = LONG_ADAPTER.decode(reader); break;
                case 4: endTime = LONG_ADAPTER.decode(reader); break;
                case 5: title = STRING_ADAPTER.decode(reader); break;
                case 6: elapsedRealtime = LONG_ADAPTER.decode(reader); break;
                case 7: duration = LONG_ADAPTER.decode(reader); break;
                case 8: device = (Device) Device.ADAPTER.decode(reader); break;
                case 9: app = (App) App.ADAPTER.decode(reader); break;
                case 10: user = (User) User.ADAPTER.decode(reader); break;
                case 11: extraJson = STRING_ADAPTER.decode(reader); break;
                case 12: sequence = INT_ADAPTER.decode(reader); break;
                case 13: previous = (TypedName) TypedName.ADAPTER.decode(reader); break;
                case 14: rules = (Rules) Rules.ADAPTER.decode(reader); break;
                case 15: field15 = STRING_ADAPTER.decode(reader); break;
                case 16: label = STRING_ADAPTER.decode(reader); break;
                case 17: action = (Action) Action.ADAPTER.decode(reader); break;
                case 18: url = STRING_ADAPTER.decode(reader); break;
                case 19: deepLink = STRING_ADAPTER.decode(reader); break;
                case 20: caption = STRING_ADAPTER.decode(reader); break;
                // Each occurrence of tag 21 appends one string, keeping the order in which the
                // elements arrived.
                case 21: extras.add(STRING_ADAPTER.decode(reader)); break;
                case 22: field22 = STRING_ADAPTER.decode(reader); break;
                case 23: field23 = STRING_ADAPTER.decode(reader); break;
                case 24: field24 = STRING_ADAPTER.decode(reader); break;
                case 25: field25 = STRING_ADAPTER.decode(reader); break;
                default:
                    // Unknown fields are re-encoded by their wire encoding so they survive a round trip.
                    FieldAdapter adapter = FieldEncodings.adapterFor(reader.fieldEncoding);
                    Object value = adapter.decode(reader);
                    // Buffer and writer are created together on the first unknown tag and reused
                    // for every later one.
                    if (unknownWriter == null) {
                        unknownBuffer = new DataBuffer();
                        unknownWriter = new FieldWriter(unknownBuffer);
                    }
                    // The value is written under its original tag, so unknown fields keep their
                    // tags and relative order.
                    adapter.encodeWithTag(unknownWriter, tag, value);
            }
        }
        // The message is closed before the required-field check, so an exception from that check
        // comes only after the whole message has been read.
        reader.endMessage(token);
        // reportMissing always throws. For example, if only the name is missing, the message is
        // "Required fields not set: name". A missing startTime is reported under the name "time".
        if (type == null || name == null || startTime == null) {
            RequiredFields.reportMissing(type, "type", name, "name", startTime, "time");
        }
        // The collected unknown bytes become the message's ByteString, or the shared empty one
        // when none were seen.
        return new Placement(type, name, startTime, endTime, title, elapsedRealtime, duration, device, app, user, extraJson, sequence, previous, rules, field15, label, action, url, deepLink, caption, extras, field22, field23, field24, field25,
                unknownBuffer != null ? new ByteString(unknownBuffer.readByteArray()) : ByteString.EMPTY);
    }

    @Override
    public final void encode(FieldWriter writer, Object obj) {
        Placement message = (Placement) obj;
        // Tags 1 to 3 are written without a null check because decode guarantees these fields are
        // present.
        ItemType.ADAPTER.encodeWithTag(writer, 1, message.type);
        STRING_ADAPTER.encodeWithTag(writer, 2, message.name);
        LONG_ADAPTER.encodeWithTag(writer, 3, message.startTime);
        // Optional fields are written only when non-null, matching the zero size that encodedSize
        // gives them.
        if (message.endTime != null) LONG_ADAPTER.encodeWithTag(writer, 4, message.endTime);
        if (message.title != null) STRING_ADAPTER.encodeWithTag(writer, 5, message.title);
        if (message.elapsedRealtime != null) LONG_ADAPTER.encodeWithTag(writer, 6, message.elapsedRealtime);
        if (message.duration != null) LONG_ADAPTER.encodeWithTag(writer, 7, message.duration);
        if (message.device != null) Device.ADAPTER.encodeWithTag(writer, 8, message.device);
        if (message.app != null) App.ADAPTER.encodeWithTag(writer, 9, message.app);
        if (message.user != null) User.ADAPTER.encodeWithTag(writer, 10, message.user);
        if (message.extraJson != null) STRING_ADAPTER.encodeWithTag(writer, 11, message.extraJson);
        if (message.sequence != null) INT_ADAPTER.encodeWithTag(writer, 12, message.sequence);
        if (message.previous != null) TypedName.ADAPTER.encodeWithTag(writer, 13, message.previous);
        if (message.rules != null) Rules.ADAPTER.encodeWithTag(writer, 14, message.rules);
        if (message.field15 != null) STRING_ADAPTER.encodeWithTag(writer, 15, message.field15);
        if (message.label != null) STRING_ADAPTER.encodeWithTag(writer, 16, message.label);
        if (message.action != null) Action.ADAPTER.encodeWithTag(writer, 17, message.action);
        if (message.url != null) STRING_ADAPTER.encodeWithTag(writer, 18, message.url);
        if (message.deepLink != null) STRING_ADAPTER.encodeWithTag(writer, 19, message.deepLink);
        if (message.caption != null) STRING_ADAPTER.encodeWithTag(writer, 20, message.caption);
        // Written through the repeated form of the string adapter, like its size in encodedSize.
        STRING_ADAPTER.asRepeated().encodeWithTag(writer, 21, message.extras);
        if (message.field22 != null) STRING_ADAPTER.encodeWithTag(writer, 22, message.field22);
        if (message.field23 != null) STRING_ADAPTER.encodeWithTag(writer, 23, message.field23);
        if (message.field24 != null) STRING_ADAPTER.encodeWithTag(writer, 24, message.field24);
        if (message.field25 != null) STRING_ADAPTER.encodeWithTag(writer, 25, message.field25);
        // The raw unknown bytes go last, so on re-encode an unknown tag appears after field 25,
        // whatever its position in the original input.
        writer.sink.write(message.unknownFields());
    }
}
