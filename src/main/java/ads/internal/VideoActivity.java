/*
 * Activity subclass with no overrides; Activity's defaults apply.
 */
package ads.internal;

import android.app.Activity;

public class VideoActivity extends Activity {
}
