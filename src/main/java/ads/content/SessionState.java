package ads.content;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The session figures every recorded event is stamped with.
 */
public final class SessionState {
    // The category every recorded event carries.
    public static final String TITLE = "app";

    public final Storage storage = new Storage();
    public final Totals snapshot = new Totals();

    public static final class Storage {
        // Time of all ended sessions together.
        public final AtomicLong totalSessionTime = new AtomicLong();
    }

    public static final class Totals {
        public long totalSessionTime;
        public int sessionCount;
        public Long lastSessionTime;
        public Long lastSessionDuration;
    }

    public synchronized void addSession(long startTime, long duration) {
        snapshot.sessionCount++;
        snapshot.lastSessionTime = startTime;
        snapshot.lastSessionDuration = duration;
    }

    // Nothing here knows the device or app.
    public synchronized SessionSnapshot snapshot() {
        User user = new User(null, null, null, null, Lists.newCopyOnWriteList(), snapshot.sessionCount,
                snapshot.totalSessionTime, snapshot.lastSessionTime, snapshot.lastSessionDuration, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, Lists.newCopyOnWriteList(), null, ByteString.EMPTY);
        return new SessionSnapshot(null, null, user, ByteString.EMPTY);
    }
}
