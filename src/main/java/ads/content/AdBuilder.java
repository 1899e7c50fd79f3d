package ads.content;

public final class AdBuilder extends ByteHolder {
    public String placementId;
    public Long startTime;
    public Long endTime;
    public String title;
    public Long width;
    public Long height;
    public Rules rules;
    public Device tracker;
    public String caption;
    public Integer priority;
    public String deepLink;
    public final CopyOnWriteList extras = Lists.newCopyOnWriteList();
    public ItemType template;
    public App media;
    public String label;
    public Action action;
    public String url;
    public User richAd;
    public TypedName style;
    // The click-region JSON a hotspot click carries.
    public String extraJson;

    public final Placement build() {
        // template, placementId and startTime are required. The error pairs them with the labels
        // type, name and time, in that order.
        if(template == null || placementId == null || startTime == null) {
            RequiredFields.reportMissing(new Object[] {template, "type", placementId, "name", startTime, "time"});
            // reportMissing always throws
            throw null;
        }
        else {
            // Arguments are positional. Each null fills a Placement slot that this builder has no
            // field for.
            return new Placement(
                    template,
                    placementId,
                    startTime,
                    endTime,
                    title,
                    width,
                    height,
                    tracker,
                    media,
                    richAd,
                    extraJson,
                    priority,
                    style,
                    rules,
                    null,
                    label,
                    action,
                    url,
                    deepLink,
                    caption,
                    extras,
                    null,
                    null,
                    null,
                    null,
                    toByteString());
        }
    }
}
