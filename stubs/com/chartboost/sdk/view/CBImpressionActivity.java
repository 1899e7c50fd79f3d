// Stand-in for the ad SDK's impression activity (an ad service, not rebuilt here).
package com.chartboost.sdk.view;

import android.app.Activity;

public class CBImpressionActivity extends Activity {
}
