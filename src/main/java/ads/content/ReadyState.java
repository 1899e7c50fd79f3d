/*
 * Holds one ready flag that threads can read and set atomically.
 */
package ads.content;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReadyState {
    public final AtomicBoolean ready = new AtomicBoolean();
}
