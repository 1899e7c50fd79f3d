/*
 * Activity subclass that overrides no lifecycle method, so Activity's defaults apply.
 */
package ads.internal;

import android.app.Activity;

public class BannerActivity extends Activity {
}
