package com.zenvovel.ads.mediation

import android.app.Activity
import android.content.Context
import com.zenvovel.ads.models.Extras

/**
 * One ad of one format from one network. The results of load arrive through listener.
 */
abstract class FormatAdapter {

    val logger = AdapterLogger("Zenvovel/${javaClass.simpleName}")

    var listener: AdapterListener? = null

    abstract suspend fun load(context: Context, extras: Extras)

    abstract fun destroy()

}

abstract class FullscreenAdapter : FormatAdapter() {

    abstract fun show(activity: Activity)

}

abstract class InterstitialAdapter : FullscreenAdapter()

abstract class RewardedAdapter : FullscreenAdapter()

abstract class AppOpenAdapter : FullscreenAdapter()
