/*
 * Per-EventRecorder timeout state: a scheduled future, an atomic running flag and a SessionEndTask
 * built with a reference to this holder.
 */
package ads.content;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutHolder {
   public ScheduledFuture timeoutTask;
   public final AtomicBoolean running = new AtomicBoolean();
   public final SessionEndTask watchdog = new SessionEndTask(this);
   public final EventRecorder owner;

   public TimeoutHolder(EventRecorder owner) {
      this.owner = owner;
   }
}
