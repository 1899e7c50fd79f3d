/*
 * An immutable message of a name, a value and any unknown fields, with ADAPTER handling its wire
 * form. equals compares the unknown fields first and then each field through RecordSupport.equal,
 * and hashCode uses the same parts, so equal messages hash alike.
 */
package ads.content;

/**
 * A name with an int64 value; both are required.
 */
public final class NameValue extends BaseMessage {
    public static final NameValueAdapter ADAPTER = new NameValueAdapter();

    public final String name;
    public final Long value;

    public NameValue(String name, Long value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NameValue)) {
            return false;
        }
        NameValue other = (NameValue) o;
        return unknownFields().equals(other.unknownFields())
                && RecordSupport.equal(this.name, other.name)
                && RecordSupport.equal(this.value, other.value);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached; 0 means not yet computed, so a hash that really is
        // 0 is recomputed on every call.
        int result = this.cachedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.name != null) builder.append(", name=").append(this.name);
        if (this.value != null) builder.append(", value=").append(this.value);
        // Each present field is prefixed with ", " and the first two characters are then replaced
        // by the type name: name "a" alone gives NameValue{name=a}, and no fields gives
        // NameValue{}.
        return builder.replace(0, 2, "NameValue{").append('}').toString();
    }
}
