/*
 * Holds an owner, a map whose calls are synchronized, and a plain HashMap.
 */
package ads.content;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SyncHolder {
  public final SyncOwner owner;
  public final Map syncMap;
  public final HashMap cache;

  public SyncHolder(SyncOwner owner) {
    super();
    this.owner = owner;
    this.syncMap = Collections.synchronizedMap(new HashMap());
    this.cache = new HashMap();
  }

  /**
   * Taking and releasing this object's lock waits for any thread inside a block synchronized on
   * it, and makes that thread's writes visible here.
   */
  public final void barrier() {
    synchronized(this) {
    }
  }
}
