package ads.content;

// Nothing fills its fields, so it carries only unknown fields.
public final class App extends OpaqueMessage {
    public static final OpaqueMessage.Adapter ADAPTER = new OpaqueMessage.Adapter(App.class, App::new);

    public App(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
