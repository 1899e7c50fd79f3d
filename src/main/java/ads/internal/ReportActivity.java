/*
 * Activity subclass that overrides nothing and keeps Activity's lifecycle.
 */
package ads.internal;

import android.app.Activity;

public class ReportActivity extends Activity {
}
