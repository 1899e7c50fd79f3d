/*
 * Activity subclass that overrides no method, so Activity's defaults apply.
 */
package ads.internal;

import android.app.Activity;

public class ServiceActivity extends Activity {
}
