/*
 * Ends the running session once: adds its length to the stored total, records a "session" event,
 * tries an upload and waits briefly for it, flushes the buffer and notifies observers.
 */
package ads.content;

import android.os.SystemClock;

public final class SessionEndTask implements Runnable
{
    public final TimeoutHolder sessionState;
    
    public SessionEndTask(final TimeoutHolder sessionState) {
        this.sessionState = sessionState;
    }
    
    @Override
    public void run() {
        // compareAndSet lets only one run go ahead, even if the task is scheduled more than once.
        if (this.sessionState.running.compareAndSet(true, false)) {
            DebugLog.log("The session ended");
            final EventRecorder recorder = this.sessionState.owner;
            // Both times come from elapsedRealtime: a lastTimestamp of 10000 and a current time of
            // 70000 give a 60000 ms session.
            final long duration = SystemClock.elapsedRealtime() - recorder.lastTimestamp;
            final SessionState session = recorder.session;
            // The lock makes the stored total and the snapshot total change together.
            synchronized (session) {
                final long total = session.storage.totalSessionTime.get() + duration;
                session.storage.totalSessionTime.set(total);
                session.snapshot.totalSessionTime = total;
            }
            final AdBuilder event = recorder.createEvent(ItemType.APP, "session");
            event.duration = duration;
            recorder.record(event);
            // lastTimestamp is reset only after duration has used it.
            recorder.lastTimestamp = 0L;
            recorder.session.addSession(event.startTime, duration);
            final EventUploader sink = recorder.sink;
            if (sink.worker != null) {
                // A new upload starts only if the buffer is not already busy; either way, the loop
                // below waits on it.
                if (!sink.buffer.isBusy()) {
                    sink.upload(true);
                }
                // wait up to 300 ms for the upload to finish
                final long deadline = SystemClock.elapsedRealtime() + 300L;
                while (sink.buffer.isBusy() && deadline - SystemClock.elapsedRealtime() > 0L) {
                    try {
                        // sleep(0) sets no fixed pause, so the loop keeps polling until the buffer
                        // is free or 300 ms pass; an interrupt ends the wait early.
                        Thread.sleep(0L);
                    }
                    catch (InterruptedException ex) {
                        break;
                    }
                }
            }
            // The flush runs whether or not an upload worker exists or the upload finished.
            sink.buffer.flush();
            SessionEvents.observable.notifyObservers();
        }
    }
}
