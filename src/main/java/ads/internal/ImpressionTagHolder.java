/*
 * Stores the simple name of the impression activity class as a static constant, initialized once
 * at class loading, with a static getter.
 */
package ads.internal;

import com.chartboost.sdk.view.CBImpressionActivity;

public abstract class ImpressionTagHolder {
    public static final String impressionTag;

    static {
        String simpleName = CBImpressionActivity.class.getSimpleName();
        impressionTag = simpleName;
    }

    public static final String getImpressionTag() {
        return impressionTag;
    }
}
