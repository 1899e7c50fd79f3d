/*
 * Converts pixels to dips rounded to the nearest whole: 3 px at density 2.0 gives 2.
 */
package com.zenvovel.ads.extensions

import android.content.Context
import kotlin.math.roundToInt

fun Context.pixelsToIntDips(pixels: Int) = (pixels / resources.displayMetrics.density).roundToInt()
