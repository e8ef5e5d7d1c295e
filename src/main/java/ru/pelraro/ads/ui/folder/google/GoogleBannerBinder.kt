/*
 * Loads one Google native ad for a folder banner slot and shows it in a holder that is both a
 * FolderBannerHolder and a GoogleHolder. startRequest builds the loader and the request, then
 * hands them to GoogleAdLoaderStrategy, whose callback performs the actual load. A loaded ad
 * arrives through OnCommandCompleteListener and is wrapped in GoogleAd, stored and bound.
 * AdInternalListener reports load time, errors, clicks and impressions, and records failure. Both
 * listeners reach the binder only through weak references.
 */
package ru.pelraro.ads.ui.folder.google

import android.content.Context
import androidx.annotation.Keep
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.my.tracker.MyTracker
import com.my.tracker.ads.AdEventBuilder
import java.lang.ref.WeakReference
import java.util.Arrays
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.GoogleAdLoaderStrategy
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.ExternalProviderBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.ui.fragments.adapter.ad.AdRequestFactory
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.Logger

class GoogleBannerBinder<H>(context: Context,
                            banner: FolderBanner,
                            adsLoadArbiter: OnAdLoadCompleteListener?,
                            bannerVisibleListener: OnBannerVisibleListener,
                            adAnalytics: AdAnalytics, logger: Logger,
                            private val imageDownloader: ImageDownloader,
                            private val imageLoader: ImageLoader,
                            private val settingsProvider: GoogleSettingsProvider,
                            private val adsLoaderStrategy: GoogleAdLoaderStrategy)
    : ExternalProviderBannerBinder<H>(context, banner, adAnalytics, logger, adsLoadArbiter, bannerVisibleListener)
        where H : FolderBannerHolder, H : GoogleHolder {

    /**
     * Null until a native ad arrives; canShowBanner, and through it bindContent, decides from
     * whether this is set.
     */
    private var googleAd: InteractedGoogleAd? = null

    /**
     * One listener serves every request, and setPositions overwrites its positions. Its isFailed
     * flag outlives a request, so after a failure canRequestAd stays false until a later load
     * succeeds.
     */
    private val adInternalListener: AdInternalListener = AdInternalListener(this, adAnalytics)

    /**
     * A timed-out binder unbinds and clears the holder even if an ad arrived. Otherwise a stored
     * ad is bound, the timeout is cancelled, details are logged and the holder is reported
     * visible. Without a holder nothing happens.
     */
    private fun bindHolder() {
        val googleAdDecaration = this.googleAd
        val localHolder = holder
        if (localHolder != null) {
            if (isTimedOut) {
                localHolder.unbind()
                localHolder.clearState()
            } else {
                if (googleAdDecaration == null) {
                    return
                }

                val holderLocal = localHolder
                holderLocal.bindAd(googleAdDecaration, imageDownloader, imageLoader)
                cancelTimeout()
                logAdDetails(googleAdDecaration)
                notifyVisible(holderLocal)
            }
        }
    }

    private fun logAdDetails(googleAdDecorator: InteractedGoogleAd) {
        log.d("Title : " + googleAdDecorator.title)
        log.d("Description : " + googleAdDecorator.description)
        if (googleAdDecorator.images2 != null) {
            log.d("images url : " + Arrays.toString(googleAdDecorator.images2?.toTypedArray()))
        }
        if (googleAdDecorator.icon != null) {
            log.d("icon url : " + googleAdDecorator.icon)
        }

        reportAdEvent("Google", getPlacementId(providerEntity))
    }

    /**
     * The ad is stored before bindHolder because bindHolder reads googleAd. If no holder is
     * attached yet, a later bindContent call binds the stored ad through canShowBanner.
     */
    fun onNativeAdLoaded(nativeAd: NativeAd) {
        log.d("onNativeAdLoaded")
        googleAd = GoogleAd(nativeAd)
        bindHolder()
        finishLoad()
    }

    private fun onAdOpened() {
        // Nothing to do when the ad is opened
    }

    /**
     * True only when no ad is held and the last load did not fail.
     */
    fun canRequestAd(): Boolean {
        return !canShowBanner() && !adInternalListener.isFailed
    }

    /**
     * Builds a presence flag for each of four fields from the negated result of addIfMissing. The
     * collected names are sorted and comma-joined into placementId, so collected title and iconUrl
     * give "iconUrl,title". With no ad the result stays empty.
     */
    override val fieldsInfo: AbstractBannerBinder.MissingFieldsInfo
        get() {
        val result = AbstractBannerBinder.MissingFieldsInfo()
        val missingFields = ArrayList<String>()
        googleAd?.apply {
            result.putField("title", !addIfMissing(missingFields, title, "title"))
            result.putField("description", !addIfMissing(missingFields, description, "description"))
            // ctaTitle is checked against advertiser, which GoogleAd fills from the call-to-action
            // text.
            result.putField("ctaTitle", !addIfMissing(missingFields, advertiser, "ctaTitle"))
            result.putField("iconUrl", !addIfMissing(missingFields, icon, "iconUrl"))
            missingFields.sort()
            result.placementId = missingFields.joinToString(separator = ",")
        }
        return result
    }

    /**
     * A held ad is bound without a new request. A request starts only when the last load did not
     * fail and the slot has not timed out; anything else is reported as a loading error.
     */
    override fun bindContent() {
        when {
            canShowBanner() -> bindHolder()
            canRequestAd() && !isTimedOut -> requestLoad()
            else -> reportBindError("loading")
        }
    }

    /**
     * Returns the shared listener itself after updating its positions, not a new object.
     */
    private fun createListener(bannerPosition: Int, mediationPosition: Int): AdListener {
        return adInternalListener.setPositions(bannerPosition, mediationPosition)
    }

    override fun startRequest() {
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        // Image assets come back as URLs instead of loaded drawables, and video starts muted.
        val adOptions = NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(true)
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                .build()

        log.d("loadAdInternal")

        val builder = AdLoader.Builder(context, getPlacementId(providerEntity))
        builder.forNativeAd(onCommandCompleteListener)
                .withNativeAdOptions(adOptions)
                .withAdListener(createListener(banner.position, banner.currentProviderIndex))

        // Settings pairs are converted from androidx Pair to Kotlin pairs for the request factory.
        val params = AdRequestFactory.Builder.build().setParams(settingsProvider.params.map { it.first to it.second }).build()
        val request = params.build()
        val adLoader = builder.build()

        // load it with prebid
        val prebidId = banner.currentProvider.prebidId
        // The strategy receives the prebid id and the request; the native load runs only if and
        // when it invokes the callback.
        adsLoaderStrategy.loadAd(prebidId, request) {
            adLoader.loadAd(request)
        }

        // Reported right after the load is handed to the strategy, before any result arrives.
        adAnalytics.reportBannerSkipped(banner.position, banner.currentProviderIndex, getPlacementId(providerEntity))
    }

    override fun canShowBanner(): Boolean = googleAd != null

    private val onCommandCompleteListener = OnCommandCompleteListener(this)

    private class OnCommandCompleteListener constructor(binder: GoogleBannerBinder<*>) : NativeAd.OnNativeAdLoadedListener {

        // Weak, so the ad SDK holding this listener does not keep the binder reachable; an ad
        // arriving after the binder is collected is ignored.
        private val binderRef: WeakReference<GoogleBannerBinder<*>> =
                WeakReference(binder)

        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            val binder = binderRef.get() ?: return
            binder.onNativeAdLoaded(nativeAd)
            // Revenue is reported in currency units, so a valueMicros of 1,500,000 becomes 1.5.
            nativeAd.setOnPaidEventListener { adValue ->
                val adEvent = AdEventBuilder.newRevenueBuilder(
                        1, adValue.valueMicros / 1000000.0, adValue.currencyCode)
                        .withAdFormat("native")
                        .withSource(nativeAd.advertiser)
                        .withPlacementId(binder.providerEntity.placementId)
                        .build()
                MyTracker.trackAdEvent(adEvent)
                log.d(String.format("ADMOB Paid event of value %d microcents in currency %s of precision %s occurred withResponse %s.",
                        adValue.valueMicros, adValue.currencyCode, adValue.precisionType, nativeAd.responseInfo))
            }
        }
    }

    private class AdInternalListener constructor(binder: GoogleBannerBinder<*>,
                                                 private val adAnalytics: AdAnalytics) : AdListener() {

        private val binderRef: WeakReference<GoogleBannerBinder<*>> = WeakReference(binder)
        private var bannerPosition = 0
        private var mediationPosition = 0

        /**
         * Both values are read once, when the listener is created as the binder is constructed;
         * later ads do not update advertiser.
         */
        private val placementId = GoogleBannerBinder.getPlacementId(binder.providerEntity)
        private val advertiser = binderRef.get()?.googleAd?.advertiser3

        var isFailed: Boolean = false
            private set

        fun setPositions(bannerPosition: Int, mediationPosition: Int): AdInternalListener {
            this.bannerPosition = bannerPosition
            this.mediationPosition = mediationPosition
            return this
        }

        /**
         * Clears the failure flag so canRequestAd can allow further requests, then finishes the
         * load; finishLoad also runs from onNativeAdLoaded.
         */
        override fun onAdLoaded() {
            isFailed = false
            val bannerBinder = binderRef.get()
            if (bannerBinder != null) {
                bannerBinder.finishLoad()
                adAnalytics.reportLoadingTime(bannerPosition, mediationPosition,
                        bannerBinder.formatLoadTime(), placementId)
            }
        }

        /**
         * Clicks and impressions go to MyTracker as single native-format events tagged with the
         * placement id and advertiser.
         */
        override fun onAdClicked() {
            val adEvent = AdEventBuilder.newClickBuilder(1)
                    .withPlacementId(placementId)
                    .withSource(advertiser)
                    .withAdFormat("native")
                    .build()
            MyTracker.trackAdEvent(adEvent)
        }

        /**
         * Sets the failure flag that blocks further requests, then reports the error message as a
         * bind error and the full error text with the load time to analytics.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            log.d("onAdFailedToLoad errorCode = " + loadAdError)
            isFailed = true
            val bannerBinder = binderRef.get() ?: return
            bannerBinder.reportBindError(loadAdError.message)
            adAnalytics.reportErrorCode(loadAdError.toString(), bannerPosition, mediationPosition,
                    bannerBinder.formatLoadTime(), placementId)
        }

        override fun onAdOpened() {
            val bannerBinder = binderRef.get() ?: return
            bannerBinder.onAdOpened()
        }

        override fun onAdImpression() {
            val adEvent = AdEventBuilder.newImpressionBuilder(1)
                    .withPlacementId(placementId)
                    .withSource(advertiser)
                    .withAdFormat("native")
                    .build()
            MyTracker.trackAdEvent(adEvent)
        }
    }

    companion object {
        private val log: Log = Log.getLog(GoogleBannerBinder::class.java)

        @Keep
        fun getPlacementId(ads: AdProviderEntity): String {
            return ads.placementId
        }
    }
}
