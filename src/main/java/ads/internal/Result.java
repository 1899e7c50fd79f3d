/*
 * Pairs a value with an error typed as ViewTracker; success always nulls the error and failure
 * always nulls the value.
 */
package ads.internal;

import tracking.ViewTracker;

public class Result {

    public final Object value;
    public final ViewTracker error;

    /**
     * The constructor imposes no rule, so both fields or neither may be set when it is called
     * directly.
     */
    public Result(Object value, ViewTracker error) {
        this.value = value;
        this.error = error;
    }

    public static Result success(Object value) {
        return new Result(value, null);
    }

    public static Result failure(ViewTracker error) {
        return new Result(null, error);
    }
}
