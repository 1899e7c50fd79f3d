/*
 * Wraps wall-clock date and monotonic nanosecond time behind one small class.
 */
package ads.internal;

import java.util.Date;

public class Clock {

    public Date currentDate(){
        return new Date();
    }

    public static long nowNanos(){
        return System.nanoTime();
    }
}
