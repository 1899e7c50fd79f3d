package ads.content;

// Nothing fills its fields, so it carries only unknown fields.
public final class Rules extends OpaqueMessage {
    public static final OpaqueMessage.Adapter ADAPTER = new OpaqueMessage.Adapter(Rules.class, Rules::new);

    public Rules(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
