/*
 * Connects a BannerAdapter to a Flutter platform view. At creation it sizes the adapter from the
 * params, routes the loaded view into the container and starts loading. dispose destroys the
 * adapter.
 */
package com.zenvovel.ads.flutter.banner

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.zenvovel.ads.AdError
import com.zenvovel.ads.mediation.AdSize
import com.zenvovel.ads.mediation.AdapterListener
import com.zenvovel.ads.mediation.BannerAdapter
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.rewarded.models.Reward
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The platform view Flutter embeds for one banner: its view is the container the banner shows in.
 * The creation params are the network's extras, with "width" and "height" in dips when given.
 */
internal class BannerAdView(
    context: Context,
    val viewId: Int,
    val params: Map<*, *>,
    val messenger: BinaryMessenger,
    val banner: BannerAdapter
) : PlatformView {

    private val container = FrameLayout(context)

    init {
        // A missing or non-numeric side becomes 0, which under AdSize's rule lets the adapter
        // choose; 320.0 becomes 320.
        banner.adSize = AdSize((params["width"] as? Number)?.toInt() ?: 0, (params["height"] as? Number)?.toInt() ?: 0)
        banner.listener = object : AdapterListener {
            // Only this callback acts, putting the banner into the container; every other event is
            // ignored here.
            override fun onAdLoaded(view: View) = container.addView(view)
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(error: AdError) {}
            override fun onAdFailedToShow(error: AdError) {}
            override fun onAdClicked() {}
            override fun onAdImpression() {}
            override fun onAdShown() {}
            override fun onAdDismissed() {}
            override fun onAdCompleted(reward: Reward) {}
        }
        // The unchecked cast passes the creation params straight through as the extras.
        @Suppress("UNCHECKED_CAST")
        MainScope().launch { banner.load(context, Extras(params as Map<String, Any?>)) }
    }

    override fun getView(): View = container

    override fun dispose() = banner.destroy()

}
