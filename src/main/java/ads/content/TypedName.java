/*
 * Immutable message for an event's type, name and optional label. Equality requires the unknown
 * fields and all three fields to match. The hash is computed lazily and cached in cachedHashCode.
 * toString prints only the non-null fields.
 */
package ads.content;

/**
 * An event's type and name, with an optional label.
 */
public final class TypedName extends BaseMessage {
    /**
     * One adapter instance is shared by all TypedName objects and passed up to BaseMessage.
     */
    public static final TypedNameAdapter ADAPTER = new TypedNameAdapter();

    public final ItemType type;
    public final String name;
    public final String label;

    public TypedName(ItemType type, String name, String label, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.name = name;
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TypedName)) {
            return false;
        }
        TypedName other = (TypedName) o;
        // Unknown fields are part of identity, so a message that was read back with extra fields
        // differs from one built without them.
        return unknownFields().equals(other.unknownFields())
                && RecordSupport.equal(this.type, other.type)
                && RecordSupport.equal(this.name, other.name)
                && RecordSupport.equal(this.label, other.label);
    }

    @Override
    public int hashCode() {
        int result = this.cachedHashCode;
        // A cached 0 counts as unset, so a genuine 0 hash is simply recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each null field adds 0 before the next multiply; an unknown-fields hash of 2 with
            // all fields null yields 2 × 37³ = 101306.
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.label != null ? this.label.hashCode() : 0);
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.type != null) builder.append(", type=").append(this.type);
        if (this.name != null) builder.append(", name=").append(this.name);
        if (this.label != null) builder.append(", label=").append(this.label);
        // The ", " before the first present field is replaced, giving for example
        // "TypedName{name=N}", and "TypedName{}" when all fields are null.
        return builder.replace(0, 2, "TypedName{").append('}').toString();
    }
}
