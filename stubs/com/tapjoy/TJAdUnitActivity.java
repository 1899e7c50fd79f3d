// Stand-in for the Tapjoy ad SDK's ad-unit activity (an ad service, not rebuilt here).
package com.tapjoy;

import android.app.Activity;

public class TJAdUnitActivity extends Activity {
}
