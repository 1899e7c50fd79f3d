/*
 * Adapts an Android Handler to TaskExecutor; execute returns Handler.post's result, false when the
 * runnable wasn't queued.
 */
package ads.content;

import android.os.Handler;

public final class HandlerPoster implements TaskExecutor {
  public final Handler handler;

  public HandlerPoster(Handler handler) {
    super();
    this.handler = handler;
  }

  @Override public boolean execute(Runnable runnable) {
    return this.handler.post(runnable);
  }
}
