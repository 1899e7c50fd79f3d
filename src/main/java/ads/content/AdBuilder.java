/*
 * Holds the fields of a placement in public slots that callers fill directly. build() turns them
 * into a Placement once type, name and startTime are set. Fields left unset pass through as null.
 * extras is final and starts empty, so callers add to it rather than replace it.
 */
package ads.content;

public final class AdBuilder extends ByteHolder {
    public String name;
    public Long startTime;
    public Long endTime;
    public String title;
    public Long elapsedRealtime;
    public Long duration;
    public Rules rules;
    public Device device;
    public String caption;
    public Integer sequence;
    public String deepLink;
    public final CopyOnWriteList extras = Lists.newCopyOnWriteList();
    public ItemType type;
    public App app;
    public String label;
    public Action action;
    public String url;
    public User user;
    public TypedName previous;
    // The click-region JSON a hotspot click carries.
    public String extraJson;

    /**
     * A null in any one of the three required fields takes the error branch; for example, a set
     * type and name with a null startTime still fails.
     */
    public final Placement build() {
        // type, name and startTime are required. The error pairs them with the labels
        // type, name and time, in that order.
        if(type == null || name == null || startTime == null) {
            RequiredFields.reportMissing(new Object[] {type, "type", name, "name", startTime, "time"});
            // reportMissing always throws
            throw null;
        }
        else {
            // Arguments are positional. Several neighbours share a type, such as endTime, title
            // and elapsedRealtime among Longs and Strings, so a swap would still compile and put
            // values in the wrong place. Five slots always get null, and the last takes the bytes
            // from toByteString().
            return new Placement(
                    type,
                    name,
                    startTime,
                    endTime,
                    title,
                    elapsedRealtime,
                    duration,
                    device,
                    app,
                    user,
                    extraJson,
                    sequence,
                    previous,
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
