/*
 * Binds a Facebook native banner into its folder holder through the shared external-provider
 * binder flow. bindContent requests a load when no ad is loaded. It binds the holder when an ad is
 * loaded and the load has not timed out, and otherwise reports the stored error or a generic
 * loading error. SDK callbacks return through a weakly held listener. A success ends the load,
 * binds and reports timing, a failure stores and reports the error, and a click refreshes the
 * holder.
 */
package ru.pelraro.ads.ui.folder.facebook

import android.content.Context
import java.lang.ref.WeakReference
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.ExternalProviderBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.facebook.ads.FacebookViewFactory
import ru.pelraro.facebook.ads.sdk.FbAd
import ru.pelraro.facebook.ads.sdk.FbAdError
import ru.pelraro.facebook.ads.sdk.FbAdListener
import ru.pelraro.util.log.Logger

class FacebookBannerBinder(context: Context,
                           banner: FolderBanner,
                           adsLoadArbiter: OnAdLoadCompleteListener?,
                           bannerVisibleListener: OnBannerVisibleListener,
                           adAnalytics: AdAnalytics,
                           logger: Logger,
                           viewFactory: FacebookViewFactory)
    : ExternalProviderBannerBinder<FacebookBannerHolder>(context, banner, adAnalytics, logger, adsLoadArbiter, bannerVisibleListener) {

    /**
     * Set only in onAdError; bindContent reports it again when the ad is loaded but timed out.
     */
    private var adError: FbAdError? = null
    private val adDelegate: FacebookAdDelegate = FacebookAdDelegate(context, banner, providerEntity.placementId, viewFactory)
    private val adListener = FacebookNativeAdListener(this)

    override fun bindContent() {
        if (!canShowBanner()) {
            requestLoad()
        } else if (canShowBanner() && !isTimedOut) {
            bindHolder()
        } else {
            // Re-report the last load error if there was one
            adError?.let { onAdError(it) } ?: reportBindError("loading")
        }
    }

    /**
     * Each request also replaces the delegate's ad object before loading.
     */
    override fun startRequest() {
        adDelegate.loadAd(adListener)
        adAnalytics.reportFbRequest(banner.position, banner.currentProviderIndex, providerEntity.placementId)
    }

    override fun canShowBanner(): Boolean {
        return adDelegate.isAdLoaded()
    }

    private fun bindHolder() {
        // With no holder attached, nothing is cancelled, reported or shown.
        holder?.let { holder ->
            cancelTimeout()
            reportAdEvent(providerEntity.type.name, providerEntity.placementId)
            holder.bindAd(adDelegate)
            notifyVisible(holder)
        }
    }

    /**
     * Ends the load in the base binder first, then binds. The timing report below runs even when
     * no holder is attached.
     */
    private fun showLoadedAd() {
        finishLoad()
        bindHolder()
        adAnalytics.reportBindTimeout(banner.position, banner.currentProviderIndex, formatLoadTime(), providerEntity.placementId)
    }

    fun onAdError(adError: FbAdError) {
        this.adError = adError
        // Analytics falls back to a fixed message when the SDK message is null, while the bind
        // error puts the raw message in the template, giving "loading null".
        adError.let { error ->
            adAnalytics.reportError(error.getErrorMessage() ?: "fb ad loading error",
                    banner.position, banner.currentProviderIndex, formatLoadTime(), providerEntity.placementId)
            reportBindError("loading ${error.getErrorMessage()}")
        }
    }

    private fun refreshHolder() {
        val fbBannerHolder: FacebookBannerHolder? = holder
        fbBannerHolder?.onBannerClick()
    }

    // Holds the binder weakly so a pending ad request does not keep it alive
    class FacebookNativeAdListener(binder: FacebookBannerBinder) : FbAdListener {

        private val binderRef: WeakReference<FacebookBannerBinder> = WeakReference(binder)

        override fun onAdError(ad: FbAd, error: FbAdError) {
            // Once the binder is collected, callbacks are dropped without effect.
            binderRef.get()?.let {
                it.onAdError(error)
            }
        }

        override fun onAdLoaded(ad: FbAd) {
            binderRef.get()?.let { it.showLoadedAd() }
        }

        override fun onAdClicked(ad: FbAd) {
            binderRef.get()?.let { it.refreshHolder() }
        }

        override fun onAdImpression(ad: FbAd?) {
        }

    }
}
