/*
 * An immutable message carrying id, received, an optional extra and any unknown fields, with
 * ADAPTER encoding and decoding it. equals, hashCode and toString treat the three fields alike and
 * include the unknown fields in comparison and hashing.
 */
package ads.content;

/**
 * id and received are required, extra is optional.
 */
public final class NamedRecord extends BaseMessage {
    public static final NamedRecordAdapter ADAPTER = new NamedRecordAdapter();

    public final String id;
    public final Long received;
    public final Long extra;

    public NamedRecord(String id, Long received, Long extra, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.received = received;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NamedRecord)) {
            return false;
        }
        NamedRecord other = (NamedRecord) o;
        return unknownFields().equals(other.unknownFields())
                && RecordSupport.equal(this.id, other.id)
                && RecordSupport.equal(this.received, other.received)
                && RecordSupport.equal(this.extra, other.extra);
    }

    @Override
    public int hashCode() {
        // Computed on the first call from the unknown fields, then each field folded in with a
        // factor of 37; 0 means not yet computed.
        int result = this.cachedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.received != null ? this.received.hashCode() : 0);
            result = result * 37 + (this.extra != null ? this.extra.hashCode() : 0);
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id != null) builder.append(", id=").append(this.id);
        if (this.received != null) builder.append(", received=").append(this.received);
        if (this.extra != null) builder.append(", extra=").append(this.extra);
        // With only id "x" and received 5 this gives NamedRecord{id=x, received=5}; an absent
        // field is left out rather than printed as null.
        return builder.replace(0, 2, "NamedRecord{").append('}').toString();
    }
}
