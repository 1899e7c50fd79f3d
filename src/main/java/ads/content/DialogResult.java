/*
 * Carries the fields of one dialog result as immutable values: its region, value, dismiss flag,
 * URL, redirect URL, ad content and a DialogAction.
 */
package ads.content;

import android.graphics.Rect;

public final class DialogResult {
    public final Rect region;
    public final String value;
    public final boolean dismiss;
    public final String url;
    public final String redirectUrl;
    public final String adContent;
    public final DialogAction action;

    public DialogResult(Rect region, String value, boolean dismiss, String url, String redirectUrl, String adContent,
            DialogAction action) {
        this.region = region;
        this.value = value;
        this.dismiss = dismiss;
        this.url = url;
        this.redirectUrl = redirectUrl;
        this.adContent = adContent;
        this.action = action;
    }
}
