package ads.content;

import java.util.List;

/**
 * An event, built by AdBuilder. Each field's tag is its place in the constructor; template (type),
 * placementId (name) and startTime (time) are required.
 */
public final class Placement extends BaseMessage {
    public static final PlacementAdapter ADAPTER = new PlacementAdapter();

    public final ItemType template;
    public final String placementId;
    public final Long startTime;
    public final Long endTime;
    public final String title;
    public final Long width;
    public final Long height;
    public final Device tracker;
    public final App media;
    public final User richAd;
    public final String extraJson;
    public final Integer priority;
    public final TypedName style;
    public final Rules rules;
    public final String field15;
    public final String label;
    public final Action action;
    public final String url;
    public final String deepLink;
    public final String caption;
    public final List extras;
    public final String field22;
    public final String field23;
    public final String field24;
    public final String field25;

    public Placement(ItemType template, String placementId, Long startTime, Long endTime, String title, Long width, Long height, Device tracker, App media, User richAd, String extraJson, Integer priority, TypedName style, Rules rules, String field15, String label, Action action, String url, String deepLink, String caption, CopyOnWriteList extras, String field22, String field23, String field24, String field25, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.template = template;
        this.placementId = placementId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.width = width;
        this.height = height;
        this.tracker = tracker;
        this.media = media;
        this.richAd = richAd;
        this.extraJson = extraJson;
        this.priority = priority;
        this.style = style;
        this.rules = rules;
        this.field15 = field15;
        this.label = label;
        this.action = action;
        this.url = url;
        this.deepLink = deepLink;
        this.caption = caption;
        this.extras = RecordSupport.copyOf("extras", extras);
        this.field22 = field22;
        this.field23 = field23;
        this.field24 = field24;
        this.field25 = field25;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Placement)) {
            return false;
        }
        Placement other = (Placement) o;
        return unknownFields().equals(other.unknownFields())
                && RecordSupport.equal(this.template, other.template)
                && RecordSupport.equal(this.placementId, other.placementId)
                && RecordSupport.equal(this.startTime, other.startTime)
                && RecordSupport.equal(this.endTime, other.endTime)
                && RecordSupport.equal(this.title, other.title)
                && RecordSupport.equal(this.width, other.width)
                && RecordSupport.equal(this.height, other.height)
                && RecordSupport.equal(this.tracker, other.tracker)
                && RecordSupport.equal(this.media, other.media)
                && RecordSupport.equal(this.richAd, other.richAd)
                && RecordSupport.equal(this.extraJson, other.extraJson)
                && RecordSupport.equal(this.priority, other.priority)
                && RecordSupport.equal(this.style, other.style)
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
        int result = this.cachedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.template != null ? this.template.hashCode() : 0);
            result = result * 37 + (this.placementId != null ? this.placementId.hashCode() : 0);
            result = result * 37 + (this.startTime != null ? this.startTime.hashCode() : 0);
            result = result * 37 + (this.endTime != null ? this.endTime.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.width != null ? this.width.hashCode() : 0);
            result = result * 37 + (this.height != null ? this.height.hashCode() : 0);
            result = result * 37 + (this.tracker != null ? this.tracker.hashCode() : 0);
            result = result * 37 + (this.media != null ? this.media.hashCode() : 0);
            result = result * 37 + (this.richAd != null ? this.richAd.hashCode() : 0);
            result = result * 37 + (this.extraJson != null ? this.extraJson.hashCode() : 0);
            result = result * 37 + (this.priority != null ? this.priority.hashCode() : 0);
            result = result * 37 + (this.style != null ? this.style.hashCode() : 0);
            result = result * 37 + (this.rules != null ? this.rules.hashCode() : 0);
            result = result * 37 + (this.field15 != null ? this.field15.hashCode() : 0);
            result = result * 37 + (this.label != null ? this.label.hashCode() : 0);
            result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
            result = result * 37 + (this.url != null ? this.url.hashCode() : 0);
            result = result * 37 + (this.deepLink != null ? this.deepLink.hashCode() : 0);
            result = result * 37 + (this.caption != null ? this.caption.hashCode() : 0);
            result = result * 37 + this.extras.hashCode();
            result = result * 37 + (this.field22 != null ? this.field22.hashCode() : 0);
            result = result * 37 + (this.field23 != null ? this.field23.hashCode() : 0);
            result = result * 37 + (this.field24 != null ? this.field24.hashCode() : 0);
            result = result * 37 + (this.field25 != null ? this.field25.hashCode() : 0);
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.template != null) builder.append(", template=").append(this.template);
        if (this.placementId != null) builder.append(", placementId=").append(this.placementId);
        if (this.startTime != null) builder.append(", startTime=").append(this.startTime);
        if (this.endTime != null) builder.append(", endTime=").append(this.endTime);
        if (this.title != null) builder.append(", title=").append(this.title);
        if (this.width != null) builder.append(", width=").append(this.width);
        if (this.height != null) builder.append(", height=").append(this.height);
        if (this.tracker != null) builder.append(", tracker=").append(this.tracker);
        if (this.media != null) builder.append(", media=").append(this.media);
        if (this.richAd != null) builder.append(", richAd=").append(this.richAd);
        if (this.extraJson != null) builder.append(", extraJson=").append(this.extraJson);
        if (this.priority != null) builder.append(", priority=").append(this.priority);
        if (this.style != null) builder.append(", style=").append(this.style);
        if (this.rules != null) builder.append(", rules=").append(this.rules);
        if (this.field15 != null) builder.append(", field15=").append(this.field15);
        if (this.label != null) builder.append(", label=").append(this.label);
        if (this.action != null) builder.append(", action=").append(this.action);
        if (this.url != null) builder.append(", url=").append(this.url);
        if (this.deepLink != null) builder.append(", deepLink=").append(this.deepLink);
        if (this.caption != null) builder.append(", caption=").append(this.caption);
        if (!this.extras.isEmpty()) builder.append(", extras=").append(this.extras);
        if (this.field22 != null) builder.append(", field22=").append(this.field22);
        if (this.field23 != null) builder.append(", field23=").append(this.field23);
        if (this.field24 != null) builder.append(", field24=").append(this.field24);
        if (this.field25 != null) builder.append(", field25=").append(this.field25);
        return builder.replace(0, 2, "Placement{").append('}').toString();
    }
}
