/*
 * Immutable message holding an optional device, app and user that an event is stamped with.
 * Equality compares the unknown fields first and then each field through RecordSupport.equal. The
 * hash is worked out once and kept in cachedHashCode. toString lists only the fields that are set.
 */
package ads.content;

/**
 * The device, app and user an event is stamped with; each is optional.
 */
public final class SessionSnapshot extends BaseMessage {
    /**
     * One codec is shared by every instance and handed to the superclass with the unknown fields.
     */
    public static final EventCodec ADAPTER = new EventCodec();

    public final Device device;
    public final App app;
    public final User user;

    public SessionSnapshot(Device device, App app, User user, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.device = device;
        this.app = app;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SessionSnapshot)) {
            return false;
        }
        SessionSnapshot other = (SessionSnapshot) o;
        // Snapshots with equal device, app and user but different unknown fields are unequal.
        return unknownFields().equals(other.unknownFields())
                && RecordSupport.equal(this.device, other.device)
                && RecordSupport.equal(this.app, other.app)
                && RecordSupport.equal(this.user, other.user);
    }

    @Override
    public int hashCode() {
        int result = this.cachedHashCode;
        // Zero means not yet computed, so a hash that really is 0 is recomputed on each call, with
        // the same answer.
        if (result == 0) {
            result = unknownFields().hashCode();
            // With every field null the result is the unknown-fields hash times 37 three times,
            // wrapping as an int; a hash of 1 gives 50653.
            result = result * 37 + (this.device != null ? this.device.hashCode() : 0);
            result = result * 37 + (this.app != null ? this.app.hashCode() : 0);
            result = result * 37 + (this.user != null ? this.user.hashCode() : 0);
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.device != null) builder.append(", device=").append(this.device);
        if (this.app != null) builder.append(", app=").append(this.app);
        if (this.user != null) builder.append(", user=").append(this.user);
        // The first field's leading ", " becomes the prefix: ", user=U" turns into
        // "SessionSnapshot{user=U}", and with no fields set the result is "SessionSnapshot{}".
        return builder.replace(0, 2, "SessionSnapshot{").append('}').toString();
    }
}
