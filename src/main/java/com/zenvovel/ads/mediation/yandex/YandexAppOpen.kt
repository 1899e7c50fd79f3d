/*
 * Loads and shows a Yandex app open ad for the mediation layer. load checks its params, makes sure
 * the SDK is started, then starts an AppOpenAdLoader whose load listener stores the returned ad
 * and attaches the event listener; show works only once that has happened. Both listeners forward
 * SDK events to the mediation listener, and destroy cancels loading and detaches the ad's events.
 */
package com.zenvovel.ads.mediation.yandex

import android.app.Activity
import android.content.Context
import com.zenvovel.ads.AdException
import com.zenvovel.ads.mediation.AppOpenAdapter
import com.zenvovel.ads.models.Extras
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class YandexAppOpen : AppOpenAdapter() {

    /* MEMBERS */

    private var adLoader: AppOpenAdLoader? = null
    private var appOpenAd: AppOpenAd? = null

    /* PUBLIC METHODS */

    override fun destroy() {
        adLoader?.cancelLoading()
        adLoader = null
        appOpenAd?.setAdEventListener(null)
        appOpenAd = null
    }

    override suspend fun load(context: Context, extras: Extras) {
        // A loader already exists, so this instance has already started a load; another one runs
        // only after destroy clears it.
        if (adLoader != null) return

        val bidData = extras.getString("adMarkup")
        val adUnitId = extras.getString("adUnitId")
        // The lazy message block throws AdException itself, so a null or empty ad unit ID surfaces
        // as INVALID_PARAMS rather than IllegalStateException; past this line adUnitId is
        // smart-cast to non-null.
        check(!adUnitId.isNullOrEmpty()) { throw AdException(com.zenvovel.ads.AdError.INVALID_PARAMS) }

        YandexAdapter.initialize(context, extras)
        YandexUtils.update(context)

        logger.d("Loading app open with ad unit ID $adUnitId")

        val adRequest = AdRequestConfiguration.Builder(adUnitId)
            .setBiddingData(bidData)
            .build()

        adLoader = AppOpenAdLoader(context).apply {
            setAdLoadListener(loadListener)
            loadAd(adRequest)
        }
    }

    override fun show(activity: Activity) {
        // Does nothing until onAdLoaded has stored an ad, or after destroy has cleared it.
        val ad = appOpenAd ?: return
        logger.d("Showing app open ad")
        ad.show(activity)
    }

    /* HELPERS */

    private val adListener: AppOpenAdEventListener = object : AppOpenAdEventListener {
        override fun onAdClicked() {
            logger.d("App open clicked")
            listener?.onAdClicked()
        }

        override fun onAdDismissed() {
            logger.d("App open dismissed")
            listener?.onAdDismissed()
        }

        override fun onAdFailedToShow(error: AdError) {
            logger.d("App open failed to load: ${error.description}")
            listener?.onAdFailedToShow(com.zenvovel.ads.AdError.RENDER_ERROR)
        }

        override fun onAdImpression(impressionData: ImpressionData?) {
            logger.d("App open impression")
            listener?.onAdImpression()
        }

        override fun onAdShown() {
            logger.d("App open shown")
            listener?.onAdShown()
        }
    }

    private val loadListener = object : AppOpenAdLoadListener {
        override fun onAdFailedToLoad(error: AdRequestError) {
            val adError = YandexUtils.getAdError(error)
            logger.d("App open failed to load: ${error.code}")
            listener?.onAdFailedToLoad(adError)
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            // Events are attached before the ad is stored in the field and reported as loaded, so
            // a show that follows onAdLoaded already has them.
            ad.setAdEventListener(adListener)
            appOpenAd = ad
            logger.d("App open loaded")
            listener?.onAdLoaded()
        }
    }

}
