/*
 * Writes debug lines to Logcat under its tag, such as "Zenvovel/" plus a name.
 */
package com.zenvovel.ads.mediation

import android.util.Log

class AdapterLogger(private val tag: String) {

    fun d(message: String) {
        Log.d(tag, message)
    }

}
