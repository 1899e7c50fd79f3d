/*
 * Encodes and decodes a SessionSnapshot in protobuf wire format. Device, app and user use field
 * tags 1, 2 and 3, and each is handled by its own type's adapter. Any other field is kept as raw
 * unknown-field bytes, so it survives a decode and re-encode. encodedSize and encode cover the
 * same fields, so the size reported must stay in step with what encode writes.
 */
package ads.content;

import java.io.IOException;

public final class EventCodec extends FieldAdapter {
    public EventCodec() {
        super(3, SessionSnapshot.class);
    }

    @Override
    public final int encodedSize(Object value) {
        SessionSnapshot message = (SessionSnapshot) value;
        // Absent fields add nothing. For example, a snapshot with only a device sizes to that
        // device's tagged size plus the unknown-field bytes.
        int size = (message.device != null ? Device.ADAPTER.encodedSizeWithTag(1, message.device) : 0) + (message.app != null ? App.ADAPTER.encodedSizeWithTag(2, message.app) : 0);
        if (message.user != null) {
            size += User.ADAPTER.encodedSizeWithTag(3, message.user);
        }
        return size + message.unknownFields().size();
    }

    @Override
    public final Object decode(FieldReader reader) {
        FieldWriter protoWriter = null;
        DataBuffer buffer = null;
        // Reading is limited to this nested message; endMessage after the loop restores the outer
        // limit.
        long cursor = reader.beginMessage();
        Device device = null;
        App app = null;
        User user = null;
        while (true) {
            // A tag of -1 marks the end of this nested message.
            int lastTag = reader.nextTag();
            if (lastTag == -1) {
                break;
            } else if (lastTag != 1) {
                if (lastTag != 2) {
                    if (lastTag != 3) {
                        // An unknown field is decoded with the adapter for its wire encoding and
                        // written back under the same tag, which keeps its bytes in arrival order.
                        // The buffer is created only when the first such field appears.
                        int encoding = reader.fieldEncoding;
                        Object value = FieldEncodings.adapterFor(encoding).decode(reader);
                        if (buffer == null) {
                            buffer = new DataBuffer();
                            protoWriter = new FieldWriter(buffer);
                        }
                        try {
                            FieldEncodings.adapterFor(encoding).encodeWithTag(protoWriter, lastTag, value);
                        } catch (Exception e) {
                            // unknown fields go to an in-memory buffer, so an I/O failure is impossible
                            if (e instanceof IOException) {
                                throw new AssertionError();
                            }
                            throw e;
                        }
                    } else {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        user = (User) User.ADAPTER.decode(reader);
                    }
                } else {
                    app = (App) App.ADAPTER.decode(reader);
                }
            } else {
                device = (Device) Device.ADAPTER.decode(reader);
            }
        }
        reader.endMessage(cursor);
        // With no unknown fields, the snapshot gets the shared empty byte string.
        return new SessionSnapshot(device, app, user, buffer != null ? new ByteString(buffer.clone().readByteArray()) : ByteString.EMPTY);
    }

    @Override
    public final void encode(FieldWriter writer, Object value) {
        SessionSnapshot message = (SessionSnapshot) value;
        if (message.device != null) {
            Device.ADAPTER.encodeWithTag(writer, 1, message.device);
        }
        if (message.app != null) {
            App.ADAPTER.encodeWithTag(writer, 2, message.app);
        }
        if (message.user != null) {
            User.ADAPTER.encodeWithTag(writer, 3, message.user);
        }
        // Unknown fields are written last, after the known fields.
        writer.sink.write(message.unknownFields());
    }
}
