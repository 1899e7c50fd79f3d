/*
 * Message holding a list of pushes plus unknown fields, with equality by value, a cached hash code
 * and a compact toString.
 */
package ads.content;

import java.util.List;

public final class PushList extends BaseMessage
{
    public static final MessageAdapter ADAPTER;
    public final List pushes;
    
    public PushList(final CopyOnWriteList list, final ByteString unknownFields) {
        super(PushList.ADAPTER, unknownFields);
        // The list is stored through RecordSupport.copyOf under the field name "pushes".
        this.pushes = RecordSupport.copyOf("pushes", list);
    }
    
    public boolean equals(final Object o) {
        return o == this || (o instanceof PushList && this.unknownFields().equals(((PushList)o).unknownFields()) && this.pushes.equals(((PushList)o).pushes));
    }
    
    /**
     * 0 marks "not yet computed", so a hash that really is 0 is recomputed on every call.
     */
    public int hashCode() {
        int hashCode = this.cachedHashCode;
        if (hashCode == 0) {
            // For example, an unknown-fields hash of 2 and a pushes hash of 5 give 2 * 37 + 5 =
            // 79.
            hashCode = this.unknownFields().hashCode() * 37 + this.pushes.hashCode();
            this.cachedHashCode = hashCode;
        }
        return hashCode;
    }
    
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        if (!this.pushes.isEmpty()) {
            sb.append(", pushes=").append(this.pushes);
        }
        // Field parts start with ", "; replacing the first two characters with "PushList{" gives
        // "PushList{pushes=[...]}". An empty list gives "PushList{}".
        return sb.replace(0, 2, "PushList{").append('}').toString();
    }
    
    static {
        ADAPTER = new MessageAdapter();
    }
}
