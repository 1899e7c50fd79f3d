package ads.content;

import android.app.Dialog;

/**
 * One showing of interstitial content in a dialog.
 */
public final class ContentSession {
    public Dialog dialog;
    public Analytics analytics;
    public ContentDescriptor descriptor;
    public AdUnitLauncher launcher;
    public String content;
    public boolean launched;
    public boolean muted;
}
