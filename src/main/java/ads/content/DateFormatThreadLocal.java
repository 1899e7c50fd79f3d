/*
 * Gives each thread its own SimpleDateFormat, since one instance cannot be shared across threads.
 */
package ads.content;

import java.text.SimpleDateFormat;

public final class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
  @Override public SimpleDateFormat initialValue() {
    return new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
  }
}
