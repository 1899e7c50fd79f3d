/*
 * Activity subclass with no overrides; it behaves as a plain Activity.
 */
package ads.internal;

import android.app.Activity;

public class RewardActivity extends Activity {
}
