/*
 * Activity subclass with no overrides; it behaves exactly as Activity.
 */
package ads.internal;

import android.app.Activity;

public class ClickActivity extends Activity {
}
