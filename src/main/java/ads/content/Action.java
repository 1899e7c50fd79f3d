package ads.content;

// Nothing fills its fields, so it carries only unknown fields.
public final class Action extends OpaqueMessage {
    public static final OpaqueMessage.Adapter ADAPTER = new OpaqueMessage.Adapter(Action.class, Action::new);

    public Action(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
