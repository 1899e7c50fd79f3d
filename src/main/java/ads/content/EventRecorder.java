/*
 * Builds events from the current session snapshot and hands finished ones to an uploader. Each
 * recorded event that is not a usage event gets the next sequence number and a link to the event
 * recorded before it, which is tracked in previousEvent. record is synchronized so numbering and
 * that chain stay consistent across threads.
 */
package ads.content;

import android.os.SystemClock;

public final class EventRecorder {
    public long lastTimestamp;
    /**
     * Sequence numbers start at 1 and advance only for non-usage events.
     */
    public int nextSequence = 1;
    public final PreviousEvent previousEvent = new PreviousEvent();
    public final SessionState session;
    public final EventUploader sink;

    public EventRecorder(SessionState session, EventUploader sink) {
        this.session = session;
        this.sink = sink;
    }

    public final AdBuilder createEvent(ItemType type, String name) {
        SessionSnapshot snapshot = this.session.snapshot();
        AdBuilder builder = new AdBuilder();
        builder.title = SessionState.TITLE;
        builder.type = type;
        builder.name = name;
        // When synced, startTime holds server time and endTime local wall time; otherwise
        // elapsedRealtime is filled instead.
        if (ServerClock.synced) {
            builder.startTime = ServerClock.now();
            builder.endTime = System.currentTimeMillis();
        } else {
            builder.startTime = System.currentTimeMillis();
            builder.elapsedRealtime = SystemClock.elapsedRealtime();
        }
        builder.device = snapshot.device;
        builder.app = snapshot.app;
        builder.user = snapshot.user;
        return builder;
    }

    public final synchronized void record(AdBuilder builder) {
        // Usage events skip numbering and leave the previous-event chain unchanged, so the next
        // event still links to the last non-usage one.
        if (builder.type != ItemType.USAGES) {
            builder.sequence = this.nextSequence++;
            PreviousEvent previousEvent = this.previousEvent;
            ItemType type = previousEvent.type;
            // The first non-usage event gets no predecessor, because type starts as null.
            if (type != null) {
                String name = previousEvent.name;
                if (name == null) {
                    // reports the missing required field and does not return
                    RequiredFields.reportMissing(type, "type", name, "name");
                    throw null;
                }
                builder.previous = new TypedName(type, name, previousEvent.url, previousEvent.toByteString());
            }
            previousEvent.type = builder.type;
            previousEvent.name = builder.name;
            previousEvent.url = builder.url;
        }
        this.sink.accept(builder.build());
    }
}
