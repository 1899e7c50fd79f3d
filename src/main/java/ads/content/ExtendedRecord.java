/*
 * Defines an immutable message with four optional fields plus the unknown fields kept by
 * BaseMessage, encoded and decoded through ADAPTER. Equality compares the unknown fields first and
 * then each field with RecordSupport.equal. The hash is computed once and cached in
 * cachedHashCode, and toString lists only the fields that are set.
 */
package ads.content;

/**
 * Every field is optional.
 */
public final class ExtendedRecord extends BaseMessage {
    public static final ExtendedRecordAdapter ADAPTER = new ExtendedRecordAdapter();

    public final String sdkVersionName;
    public final Integer userId;
    public final String clientApiLevel;
    public final String nativePluginTypeVersion;

    public ExtendedRecord(String sdkVersionName, Integer userId, String clientApiLevel, String nativePluginTypeVersion, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sdkVersionName = sdkVersionName;
        this.userId = userId;
        this.clientApiLevel = clientApiLevel;
        this.nativePluginTypeVersion = nativePluginTypeVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtendedRecord)) {
            return false;
        }
        ExtendedRecord other = (ExtendedRecord) o;
        // Unknown fields count too, so two records with the same known fields but different
        // unknown bytes are not equal.
        return unknownFields().equals(other.unknownFields())
                && RecordSupport.equal(this.sdkVersionName, other.sdkVersionName)
                && RecordSupport.equal(this.userId, other.userId)
                && RecordSupport.equal(this.clientApiLevel, other.clientApiLevel)
                && RecordSupport.equal(this.nativePluginTypeVersion, other.nativePluginTypeVersion);
    }

    @Override
    public int hashCode() {
        int result = this.cachedHashCode;
        // 0 means not yet computed, so a record whose hash really is 0 recomputes it on each call,
        // getting the same result.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, or 0 for a null field, so the
            // order of fields affects the result.
            result = result * 37 + (this.sdkVersionName != null ? this.sdkVersionName.hashCode() : 0);
            result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
            result = result * 37 + (this.clientApiLevel != null ? this.clientApiLevel.hashCode() : 0);
            result = result * 37 + (this.nativePluginTypeVersion != null ? this.nativePluginTypeVersion.hashCode() : 0);
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.sdkVersionName != null) builder.append(", sdkVersionName=").append(this.sdkVersionName);
        if (this.userId != null) builder.append(", userId=").append(this.userId);
        if (this.clientApiLevel != null) builder.append(", clientApiLevel=").append(this.clientApiLevel);
        if (this.nativePluginTypeVersion != null) builder.append(", nativePluginTypeVersion=").append(this.nativePluginTypeVersion);
        // Every appended part starts with ", ", and replace swaps the first two characters for the
        // prefix. For example, only userId 7 gives ExtendedRecord{userId=7}. With no field set the
        // builder is empty and the result is ExtendedRecord{}.
        return builder.replace(0, 2, "ExtendedRecord{").append('}').toString();
    }
}
