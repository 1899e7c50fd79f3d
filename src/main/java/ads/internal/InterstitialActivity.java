/*
 * Activity subclass with no overrides; all behaviour comes from Activity.
 */
package ads.internal;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
