/*
 * Activity subclass that overrides nothing, so it keeps Activity's default lifecycle.
 */
package ads.internal;

import android.app.Activity;

public class ExpandActivity extends Activity {
}
