/*
 * Holds the simple class name of the embedded browser activity as a string constant, computed once
 * when the class loads and read through a static getter.
 */
package ads.internal;

import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity;

public abstract class BrowserTagHolder {
    public static final String browserTag;

    static {
        String simpleName = EmbeddedBrowserActivity.class.getSimpleName();
        browserTag = simpleName;
    }

    public static final String getBrowserTag() {
        return browserTag;
    }
}
