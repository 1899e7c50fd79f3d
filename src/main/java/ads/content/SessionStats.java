/*
 * Session timing figures: total, minimum, maximum and average, plus a mutable lastTime that starts
 * equal to the total. EMPTY has all values at zero.
 */
package ads.content;

public final class SessionStats
{
    public static final SessionStats EMPTY;
    public final long totalTime;
    public final long minTime;
    public final long maxTime;
    public final double average;
    public long lastTime;
    
    public SessionStats(final long totalTime, final long minTime, final long maxTime, final double average) {
        this.totalTime = totalTime;
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.average = average;
        // lastTime is not final, so it can later differ from totalTime.
        this.lastTime = totalTime;
    }
    
    public boolean equals(final Object o) {
        if (this != o) {
            if (o != null && SessionStats.class == o.getClass()) {
                final SessionStats sessionStats = (SessionStats)o;
                // Equality includes the mutable lastTime, so two equal instances stop being equal
                // once either one's lastTime changes.
                if (this.totalTime == sessionStats.totalTime && this.minTime == sessionStats.minTime && this.maxTime == sessionStats.maxTime && this.average == sessionStats.average && this.lastTime == sessionStats.lastTime) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
    
    static {
        EMPTY = new SessionStats(0L, 0L, 0L, 0.0);
    }
}
