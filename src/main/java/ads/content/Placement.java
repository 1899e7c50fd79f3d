/*
 * An immutable event message with 25 known fields plus the raw bytes of any unknown fields,
 * encoded and decoded by PlacementAdapter. equals and hashCode compare values, including the
 * unknown bytes. The hash is cached after its first computation. toString lists only the fields
 * that are present.
 */
package ads.content;

import java.util.List;

/**
 * An event, built by AdBuilder. Each field's tag is its place in the constructor; type, name and
 * startTime (time) are required.
 */
public final class Placement extends BaseMessage {
    /**
     * One shared adapter instance, handed to the base class by every constructor call.
     */
    public static final PlacementAdapter ADAPTER = new PlacementAdapter();

    public final ItemType type;
    public final String name;
    public final Long startTime;
    public final Long endTime;
    public final String title;
    public final Long elapsedRealtime;
    public final Long duration;
    public final Device device;
    public final App app;
    public final User user;
    public final String extraJson;
    public final Integer sequence;
    public final TypedName previous;
    public final Rules rules;
    public final String field15;
    public final String label;
    public final Action action;
    public final String url;
    public final String deepLink;
    public final String caption;
    /**
     * Never null: the constructor stores an unmodifiable copy, and a null argument throws instead.
     */
    public final List extras;
    public final String field22;
    public final String field23;
    public final String field24;
    public final String field25;

    /**
     * Only extras is null-checked here. The required fields are enforced by
     * PlacementAdapter.decode, not by this constructor.
     */
    public Placement(ItemType type, String name, Long startTime, Long endTime, String title, Long elapsedRealtime, Long duration, Device device, App app, User user, String extraJson, Integer sequence, TypedName previous, Rules rules, String field15, String label, Action action, String url, String deepLink, String caption, CopyOnWriteList extras, String field22, String field23, String field24, String field25, ByteString unknownFields) {
        // The base class keeps the adapter and the unknown-field bytes, which unknownFields()
        // returns.
        super(ADAPTER, unknownFields);
        this.type = type;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.elapsedRealtime = elapsedRealtime;
        this.duration = duration;
        this.device = device;
        this.app = app;
        this.user = user;
        this.extraJson = extraJson;
        this.sequence = sequence;
        this.previous = previous;
        this.rules = rules;
        this.field15 = field15;
        this.label = label;
        this.action = action;
        this.url = url;
        this.deepLink = deepLink;
        this.caption = caption;
        // copyOf snapshots the caller's list, so later changes to that list do not show here. A
        // null list throws NullPointerException with the message "extras == null".
        this.extras = RecordSupport.copyOf("extras", extras);
        this.field22 = field22;
        this.field23 = field23;
        this.field24 = field24;
        this.field25 = field25;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut that skips comparing all 25 fields against the same object.
        if (o == this) {
            return true;
        }
        // Also returns false for null, since instanceof is false for null.
        if (!(o instanceof Placement)) {
            return false;
        }
        Placement other = (Placement) o;
        // The unknown bytes are compared first, so two placements with the same known fields but
        // different unknown bytes are not equal. extras is compared directly because it is never
        // null.
        return unknownFields().equals(other.unknownFields())
                && RecordSupport.equal(this.type, other.type)
                && RecordSupport.equal(this.name, other.name)
                && RecordSupport.equal(this.startTime, other.startTime)
                && RecordSupport.equal(this.endTime, other.endTime)
                && RecordSupport.equal(this.title, other.title)
                && RecordSupport.equal(this.elapsedRealtime, other.elapsedRealtime)
                && RecordSupport.equal(this.duration, other.duration)
                && RecordSupport.equal(this.device, other.device)
                && RecordSupport.equal(this.app, other.app)
                && RecordSupport.equal(this.user, other.user)
                && RecordSupport.equal(this.extraJson, other.extraJson)
                && RecordSupport.equal(this.sequence, other.sequence)
                && RecordSupport.equal(this.previous, other.previous)
                && RecordSupport.equal(this.rules, other.rules)
                && RecordSupport.equal(this.field15, other.field15)
                && RecordSupport.equal(this.label, other.label)
                && RecordSupport.equal(this.action, other.action)
                && RecordSupport.equal(this.url, other.url)
                && RecordSupport.equal(this.deepLink, other.deepLink)
                && RecordSupport.equal(this.caption, other.caption)
                && this.extras.equals(other.extras)
                && RecordSupport.equal(this.field22, other.field22)
                && RecordSupport.equal(this.field23, other.field23)
                && RecordSupport.equal(this.field24, other.field24)
                && RecordSupport.equal(this.field25, other.field25);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not yet computed, so a hash that really is 0 is
        // recomputed on every call.
        int result = this.cachedHashCode;
        if (result == 0) {
            // The unknown bytes seed the hash, matching equals, which also compares them.
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + its hash, and null adds 0. For example, a seed
            // of 0 and a type hash of 5 give 5; a name hash of 2 then gives 5 * 37 + 2 = 187.
            // Overflow wraps silently in int arithmetic.
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.startTime != null ? this.startTime.hashCode() : 0);
            result = result * 37 + (this.endTime != null ? this.endTime.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.elapsedRealtime != null ? this.elapsedRealtime.hashCode() : 0);
            result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
            result = result * 37 + (this.device != null ? this.device.hashCode() : 0);
            result = result * 37 + (this.app != null ? this.app.hashCode() : 0);
            result = result * 37 + (this.user != null ? this.user.hashCode() : 0);
            result = result * 37 + (this.extraJson != null ? this.extraJson.hashCode() : 0);
            result = result * 37 + (this.sequence != null ? this.sequence.hashCode() : 0);
            result = result * 37 + (this.previous != null ? this.previous.hashCode() : 0);
            result = result * 37 + (this.rules != null ? this.rules.hashCode() : 0);
            result = result * 37 + (this.field15 != null ? this.field15.hashCode() : 0);
            result = result * 37 + (this.label != null ? this.label.hashCode() : 0);
            result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
            result = result * 37 + (this.url != null ? this.url.hashCode() : 0);
            result = result * 37 + (this.deepLink != null ? this.deepLink.hashCode() : 0);
            result = result * 37 + (this.caption != null ? this.caption.hashCode() : 0);
            // No null check is needed, since extras is never null. An empty list hashes to 1 under
            // the List contract.
            result = result * 37 + this.extras.hashCode();
            result = result * 37 + (this.field22 != null ? this.field22.hashCode() : 0);
            result = result * 37 + (this.field23 != null ? this.field23.hashCode() : 0);
            result = result * 37 + (this.field24 != null ? this.field24.hashCode() : 0);
            result = result * 37 + (this.field25 != null ? this.field25.hashCode() : 0);
            // Stored unsynchronized; callers that race may each compute the same value.
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is appended with a leading ", ", which the final replace turns into
        // the opening brace.
        StringBuilder builder = new StringBuilder();
        if (this.type != null) builder.append(", type=").append(this.type);
        if (this.name != null) builder.append(", name=").append(this.name);
        if (this.startTime != null) builder.append(", startTime=").append(this.startTime);
        if (this.endTime != null) builder.append(", endTime=").append(this.endTime);
        if (this.title != null) builder.append(", title=").append(this.title);
        if (this.elapsedRealtime != null) builder.append(", elapsedRealtime=").append(this.elapsedRealtime);
        if (this.duration != null) builder.append(", duration=").append(this.duration);
        if (this.device != null) builder.append(", device=").append(this.device);
        if (this.app != null) builder.append(", app=").append(this.app);
        if (this.user != null) builder.append(", user=").append(this.user);
        if (this.extraJson != null) builder.append(", extraJson=").append(this.extraJson);
        if (this.sequence != null) builder.append(", sequence=").append(this.sequence);
        if (this.previous != null) builder.append(", previous=").append(this.previous);
        if (this.rules != null) builder.append(", rules=").append(this.rules);
        if (this.field15 != null) builder.append(", field15=").append(this.field15);
        if (this.label != null) builder.append(", label=").append(this.label);
        if (this.action != null) builder.append(", action=").append(this.action);
        if (this.url != null) builder.append(", url=").append(this.url);
        if (this.deepLink != null) builder.append(", deepLink=").append(this.deepLink);
        if (this.caption != null) builder.append(", caption=").append(this.caption);
        // Empty extras are omitted, just as null fields are.
        if (!this.extras.isEmpty()) builder.append(", extras=").append(this.extras);
        if (this.field22 != null) builder.append(", field22=").append(this.field22);
        if (this.field23 != null) builder.append(", field23=").append(this.field23);
        if (this.field24 != null) builder.append(", field24=").append(this.field24);
        if (this.field25 != null) builder.append(", field25=").append(this.field25);
        // Swaps the first two characters for "Placement{"; for example, ", name=a" becomes
        // "Placement{name=a}". With nothing appended, replace clamps its end to the empty length,
        // giving "Placement{}".
        return builder.replace(0, 2, "Placement{").append('}').toString();
    }
}
