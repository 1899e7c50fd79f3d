package ads.content;

/**
 * A decoded message: its adapter and the bytes of the fields its adapter did not know.
 */
public abstract class BaseMessage {
    public final transient FieldAdapter adapter;
    public final ByteString unknownFields;
    // 0 until hashCode has run.
    public transient int cachedHashCode;

    public BaseMessage(FieldAdapter adapter, ByteString unknownFields) {
        this.adapter = adapter;
        this.unknownFields = unknownFields;
    }

    public final ByteString unknownFields() {
        return unknownFields;
    }
}
