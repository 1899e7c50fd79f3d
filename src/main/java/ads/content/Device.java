package ads.content;

// Nothing fills its fields, so it carries only unknown fields.
public final class Device extends OpaqueMessage {
    public static final OpaqueMessage.Adapter ADAPTER = new OpaqueMessage.Adapter(Device.class, Device::new);

    public Device(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
