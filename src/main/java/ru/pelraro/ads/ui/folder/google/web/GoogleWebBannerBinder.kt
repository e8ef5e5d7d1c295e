/*
 * Drives loading and reporting for a Google web banner row on top of the shared external-provider
 * binder. When content is bound and no ad has loaded yet, it requests a load. That asks the holder
 * to create an AdView with this binder's size and a callback listener. The listener forwards load
 * success, failure, impression and click back here, where they update the loaded flag, analytics
 * and MyTracker events. adLoaded starts false and changes only through onLoaded or setAdLoaded.
 */
package ru.pelraro.ads.ui.folder.google.web

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.my.tracker.MyTracker
import com.my.tracker.ads.AdEventBuilder
import java.lang.ref.WeakReference
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.AdLoadingListener
import ru.pelraro.ads.ui.folder.ExternalProviderBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.util.log.Logger

class GoogleWebBannerBinder(
    context: Context,
    banner: FolderBanner,
    adAnalytics: AdAnalytics,
    logger: Logger,
    bannerVisibleListener: OnBannerVisibleListener,
    listener: OnAdLoadCompleteListener,
    private val adSize: AdSize,
) : ExternalProviderBannerBinder<GoogleWebBannerHolder>(
    context, banner, adAnalytics, logger, listener, bannerVisibleListener
) {

    private var adLoaded = false

    override fun bindContent() {
        if (canShowBanner()) {
            // ad already loaded
        } else {
            requestLoad()
        }
        // Runs on every bind, whether the ad was already loaded or a load was just requested.
        adAnalytics.reportBannerSkipped(banner.position, banner.currentProviderIndex, placementId)
    }

    private val placementId: String
        get() = banner.currentProvider.placementId

    override fun canShowBanner(): Boolean {
        return adLoaded
    }

    internal fun setAdLoaded(loaded: Boolean) {
        adLoaded = loaded
    }

    /**
     * Called through the listener once the AdView loads; it marks the banner showable before the
     * load time is reported.
     */
    fun onLoaded() {
        setAdLoaded(true)
        finishLoad()
        adAnalytics.reportLoadingTime(
            banner.position,
            banner.currentProviderIndex,
            formatLoadTime(),
            placementId
        )
    }

    fun reportFailure(reason: String) {
        reportBindError(reason)
        adAnalytics.reportErrorCode(
            reason,
            banner.position,
            banner.currentProviderIndex,
            formatLoadTime(),
            placementId
        )
    }

    fun trackClick() {
        // The holder is nullable, so the click is forwarded to it only while one is attached; the
        // MyTracker event is sent either way.
        holder?.onBannerClick()
        MyTracker.trackAdEvent(
            AdEventBuilder.newClickBuilder(COMPANY_ID)
                .withPlacementId(placementId)
                .withSource(PROVIDER_NAME)
                .withAdFormat(AD_FORMAT).build()
        )
    }

    fun trackImpression() {
        holder?.let(::notifyVisible)
        MyTracker.trackAdEvent(
            AdEventBuilder.newImpressionBuilder(COMPANY_ID)
                .withPlacementId(placementId)
                .withSource(PROVIDER_NAME)
                .withAdFormat(AD_FORMAT).build()
        )
    }

    /**
     * Holds the binder weakly so the AdView's listener chain does not keep the binder alive. Once
     * the binder is collected, every callback is silently dropped.
     */
    internal class AdLoadingListenerImpl(binder: GoogleWebBannerBinder) : AdLoadingListener {
        private val binderRef: WeakReference<GoogleWebBannerBinder>
        /**
         * The holder calls onAdLoading from the AdView's onAdClicked, so here it is counted as a
         * click.
         */
        override fun onAdLoading(type: String) {
            binderRef.get()?.let { binder ->
                binder.trackClick()
            }
        }

        override fun onAdFailed(reason: String) {
            binderRef.get()?.let { binder ->
                binder.reportFailure(reason)
            }
        }

        override fun onAdShown(type: String) {
            binderRef.get()?.let { binder ->
                binder.trackImpression()
            }
        }

        override fun onAdLoaded(fromCache: Boolean) {
            binderRef.get()?.let { binder ->
                binder.onLoaded()
            }
        }

        init {
            binderRef = WeakReference(binder)
        }
    }

    /**
     * A new listener is created on each request, but the holder ignores the call once it already
     * owns an AdView.
     */
    override fun startRequest() {
        holder?.loadAd(adSize, AdLoadingListenerImpl(this))
    }

    companion object {
        private const val PROVIDER_NAME = "googleWeb"
        private const val AD_FORMAT = "banner"
        private const val COMPANY_ID = 1
    }
}
