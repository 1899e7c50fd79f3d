// Stand-in for the ad SDK's embedded browser activity (an ad service, not rebuilt here).
package com.chartboost.sdk.internal.clickthrough;

import android.app.Activity;

public class EmbeddedBrowserActivity extends Activity {
}
