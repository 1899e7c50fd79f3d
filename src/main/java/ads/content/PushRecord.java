package ads.content;

// Nothing fills its fields, so it carries only unknown fields.
public final class PushRecord extends OpaqueMessage {
    public static final OpaqueMessage.Adapter ADAPTER = new OpaqueMessage.Adapter(PushRecord.class, PushRecord::new);

    public PushRecord(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
