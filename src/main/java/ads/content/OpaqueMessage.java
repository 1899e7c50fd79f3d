/*
 * Base for messages that keep their whole wire form as unknown fields, so equality and hashing
 * depend only on those bytes and the concrete class. The nested Adapter decodes by re-encoding
 * each field it reads into a fresh buffer and passing the bytes to create; encoding writes the
 * same bytes back unchanged.
 */
package ads.content;

import java.util.function.Function;

/**
 * A message whose fields nothing sets or reads: its wire bytes are kept as unknown fields.
 */
public abstract class OpaqueMessage extends BaseMessage {
    public OpaqueMessage(FieldAdapter adapter, ByteString unknownFields) {
        super(adapter, unknownFields);
    }

    @Override
    public boolean equals(Object o) {
        // The classes must match exactly, so two different subclasses holding the same bytes are
        // not equal.
        return o == this || (o != null && o.getClass() == getClass() && unknownFields().equals(((OpaqueMessage) o).unknownFields()));
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{}";
    }

    public static final class Adapter extends FieldAdapter<OpaqueMessage> {
        public final Function<ByteString, OpaqueMessage> create;

        public Adapter(Class<?> type, Function<ByteString, OpaqueMessage> create) {
            super(3, type);
            this.create = create;
        }

        @Override
        public int encodedSize(OpaqueMessage value) {
            // The stored bytes are the whole body, so their count is the encoded size.
            return value.unknownFields().size();
        }

        @Override
        public OpaqueMessage decode(FieldReader reader) {
            long token = reader.beginMessage();
            DataBuffer buffer = new DataBuffer();
            FieldWriter writer = new FieldWriter(buffer);
            // nextTag returns -1 at the end of this message. Each field is decoded by the adapter
            // for its wire encoding and written again under the same tag, so field order is kept.
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                FieldAdapter adapter = FieldEncodings.adapterFor(reader.fieldEncoding);
                adapter.encodeWithTag(writer, tag, adapter.decode(reader));
            }
            reader.endMessage(token);
            // An empty body reuses ByteString.EMPTY instead of wrapping a new array.
            return create.apply(buffer.size == 0 ? ByteString.EMPTY : new ByteString(buffer.readByteArray()));
        }

        @Override
        public void encode(FieldWriter writer, OpaqueMessage value) {
            writer.sink.write(value.unknownFields());
        }
    }
}
