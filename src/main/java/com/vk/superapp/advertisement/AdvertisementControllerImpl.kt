/*
 * Coordinates full-screen (interstitial and rewarded) ads and native banner ads for a mini-app
 * host, reporting outcomes through the two callbacks passed to the constructor. Full-screen ads go
 * from a slot lookup on superappAdBridge.waterfall into load(), which stores a PreloadInfo per ad
 * type in preloadMap. loadAd() and showAd() then decide from that entry whether to show a ready
 * ad, wait for one still loading, or request a new slot. Showing an ad clears its entry and starts
 * preloading the next one. Banners are built in prepareBannerAd(), shown through resumeBannerAd(),
 * and reloaded on a timer held in bannerRefreshTimer; release() tears down the full-screen ads,
 * subscriptions and timer.
 */
package com.vk.superapp.advertisement

import android.content.Context
import android.view.View
import com.my.target.ads.BaseInterstitialAd
import com.my.target.ads.InterstitialAd
import com.my.target.ads.RewardedAd
import com.my.target.nativeads.NativeBannerAd
import com.my.target.nativeads.banners.NativeBanner
import com.vk.superapp.advertisement.view.NativeBannerAdView
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.bridges.AdSlotResult
import com.vk.superapp.bridges.advertisement.AdvertisementAnalytics
import com.vk.superapp.bridges.advertisement.AdvertisementController
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.bridges.superappAdBridge
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class AdvertisementControllerImpl(
    val advertisementCallback: AdvertisementController.OnAdvertisementResultCallback,
    bannerCallback: AdvertisementController.OnBannerAdvertisementResultCallback
) : AdvertisementController {

    /**
     * Holds at most one entry per ad type; a null value and a missing key are both treated as
     * "nothing loaded yet".
     */
    internal val preloadMap = mutableMapOf<AdvertisementType, PreloadInfo?>()

    override val analytics: AdvertisementAnalytics = AdvertisementAnalytics()

    /**
     * Owns the slot-lookup subscriptions, so release() can cancel any still pending.
     */
    internal val disposables = CompositeDisposable()

    private val bannerViewHolder: NativeBannerAdView by lazy(
        initializer = BannerViewHolderFactory
    )

    val bannerCallback: AdvertisementController.OnBannerAdvertisementResultCallback = bannerCallback

    /**
     * Read by getBasicBannerAdInfo() and resumeBannerAd(); it is not assigned in this class, and
     * hideBannerAd() keeps it so the banner can be resumed later.
     */
    internal var bannerInfo: BannerAdInfo? = null
    private var nativeBannerAd: NativeBannerAd? = null
    internal var bannerShown: Boolean = false
    internal var bannerRefreshTimer: Disposable? = null

    /**
     * With no bannerInfo, width and height report 0. The two name fields become null, and putting
     * a null value leaves those keys out of the object.
     */
    override fun getBasicBannerAdInfo() = JSONObject().apply {
        put("banner_width", bannerInfo?.viewWidth ?: 0)
        put("banner_height", bannerInfo?.viewHeight ?: 0)
        put("banner_location", bannerInfo?.bannerAdUiData?.bannerLocation?.name?.lowercase())
        put("layout_type", bannerInfo?.bannerAdUiData?.layoutType?.name?.lowercase())
    }

    private var userData: AdUserData = AdUserData()

    /**
     * Reports true only for an ad that is loaded and under 59 minutes old. Otherwise it starts a
     * preload with fromCheck set to true, so a slot lookup that finds nothing is reported through
     * onAdvertisementNoSlots.
     */
    override fun hasPreloadAd(context: Context, appId: Long, adType: AdvertisementType, useWaterfall: Boolean): Boolean {
        val info = preloadMap[adType]
        val hasLoadedAd = info?.isLoaded() ?: false
        if (hasLoadedAd) {
            advertisementCallback.onAdvertisementLoaded(adType, hasLoadedAd)
        } else {
            preload(context, appId, adType, useWaterfall, true)
        }
        return hasLoadedAd
    }

    /**
     * Stops auto-refresh and detaches the view, but keeps bannerInfo, so resumeBannerAd() can
     * rebuild the same banner.
     */
    override fun hideBannerAd() {
        bannerRefreshTimer?.dispose()
        bannerRefreshTimer = null
        bannerInfo?.banner?.unregisterView()
    }

    /**
     * Skipped slots are filtered before the lookup, so the waterfall does not offer them again.
     * The result is handled asynchronously in onPreloadSlotResult().
     */
    override fun preload(context: Context, appId: Long, adType: AdvertisementType, useWaterfall: Boolean, fromCheck: Boolean) {
        superappAdBridge.waterfall.filterSkippedSlots()
        val disposable = superappAdBridge.waterfall.getSlot(adType, useWaterfall, true)
            .subscribe(
                { onPreloadSlotResult(context, appId, useWaterfall, fromCheck, adType, it) },
                { WebLogger.e(it) }
            )
        disposables.a(disposable)
    }

    override fun prepareBannerAd(bannerAdUiData: BannerAdUiData, appId: Long, context: Context) {
        // Without a banner config there is no slot id to request, so the caller gets an error and
        // nothing is loaded.
        if (superappAdBridge.waterfall.bannerAd.bannerAdConfig == null) {
            bannerCallback.onError("Banner ad slot not loaded")
            return
        }

        superappAdBridge.waterfall.bannerAd.saveBannerAdShowTime()
        nativeBannerAd = null

        val slotId = superappAdBridge.waterfall.bannerAd.bannerAdSlotId
        analytics.setActualBannerAdSlot(slotId)
        // Each call builds a new NativeBannerAd. isRefreshing is false here, which separates a
        // first load from timer reloads in reloadBannerAd().
        nativeBannerAd = NativeBannerAd(slotId, context).apply {
            val listener = BannerAdListener(
                bannerAdController = this@AdvertisementControllerImpl,
                context = context,
                bannerAdUiData = bannerAdUiData,
                isRefreshing = false
            )
            setListener(listener)
        }
        nativeBannerAd?.load()
    }

    /**
     * Destroys both the requested ad and the loaded ad of every entry before clearing the map.
     * CompositeDisposable.clear() disposes the pending lookups but leaves the container usable.
     * The banner fields other than the timer are left as they are.
     */
    override fun release() {
        preloadMap.forEach {
            it.value?.ad?.destroy()
            it.value?.loadedAd?.destroy()
        }
        disposables.clear()
        preloadMap.clear()
        analytics.clear()
        bannerRefreshTimer?.dispose()
        bannerRefreshTimer = null
    }

    /**
     * Each of the three guards returns silently, so nothing is shown until bannerInfo holds a
     * banner with its inner NativeBanner. The view is rebuilt on every resume, and the refresh
     * timer is restarted.
     */
    override fun resumeBannerAd(context: Context) {
        val nativeAdToShow = bannerInfo?.banner ?: return
        val bannerUiData = bannerInfo?.bannerAdUiData ?: return
        val banner = bannerInfo?.banner?.banner ?: return
        val view = bannerViewHolder.prepareBannerView(
            context = context,
            params = NativeBannerAdView.BannerViewParams(
                adBanner = banner,
                nativeAdBanner = nativeAdToShow,
                showCloseButton = bannerUiData.canClose
            ),
            onBannerClosed = OnBannerClosedLambda(this),
            onUiState = BannerStateLambda(this, nativeAdToShow, bannerUiData)
        )
        bannerCallback.onBannerAdReadyToShow(view, bannerUiData)
        scheduleBannerRefresh(context, bannerUiData)
    }

    override fun show(context: Context, appId: Long, adType: AdvertisementType, useWaterfall: Boolean) {
        analytics.setRequestedAdType(adType)
        analytics.setUseWaterfall(useWaterfall)
        superappAdBridge.waterfall.filterSkippedSlots()
        loadAd(context, appId, adType, useWaterfall)
    }

    /**
     * Disposing any earlier timer first keeps at most one refresh running. An autoUpdateMs of 0 or
     * less turns refresh off.
     */
    internal fun scheduleBannerRefresh(context: Context, bannerAdUiData: BannerAdUiData) {
        val bannerAdConfig = superappAdBridge.waterfall.bannerAd.bannerAdConfig ?: return

        bannerRefreshTimer?.dispose()
        bannerRefreshTimer = null

        if (bannerAdConfig.autoUpdateMs > 0) {
            // interval first fires after one full period, so 30000 ms reloads at 30 s, 60 s and so
            // on. Ticks are delivered on the main thread because the reload creates ad objects
            // with the Context.
            bannerRefreshTimer = Observable.interval(bannerAdConfig.autoUpdateMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { reloadBannerAd(bannerAdUiData, context, it) },
                    { logError(it) }
                )
        }
    }

    private fun logError(e: Throwable) {
        WebLogger.e(e)
    }

    /**
     * Like prepareBannerAd() but with isRefreshing true, and it neither checks the config nor
     * saves a new show time; the tick count is not used.
     */
    private fun reloadBannerAd(bannerAdUiData: BannerAdUiData, context: Context, tick: Long) {
        nativeBannerAd = null

        val slotId = superappAdBridge.waterfall.bannerAd.bannerAdSlotId
        analytics.setActualBannerAdSlot(slotId)
        nativeBannerAd = NativeBannerAd(slotId, context).apply {
            val listener = BannerAdListener(
                bannerAdController = this@AdvertisementControllerImpl,
                context = context,
                bannerAdUiData = bannerAdUiData,
                isRefreshing = true
            )
            setListener(listener)
        }
        nativeBannerAd?.load()
    }

    /**
     * True when nothing is stored or the stored ad is idle and not usable, for example expired; an
     * ad still loading is never loaded again.
     */
    internal fun couldBeLoaded(info: PreloadInfo?): Boolean =
        info == null || (!info.isLoading && !info.isLoaded())

    internal fun prepareBannerView(
        context: Context,
        banner: NativeBanner,
        ad: NativeBannerAd,
        bannerAdUiData: BannerAdUiData
    ): View = bannerViewHolder.prepareBannerView(
        context = context,
        params = NativeBannerAdView.BannerViewParams(
            adBanner = banner,
            nativeAdBanner = ad,
            showCloseButton = bannerAdUiData.canClose
        ),
        onBannerClosed = OnBannerClosedLambda(this),
        onUiState = BannerStateLambda(this, ad, bannerAdUiData)
    )

    /**
     * After showing, the entry is set to null before preload(), because preload only starts a new
     * load when the entry is empty or idle.
     */
    internal fun showAd(context: Context, appId: Long, type: AdvertisementType, ad: BaseInterstitialAd, useWaterfall: Boolean) {
        ad.show()
        analytics.setSkippedSlots(superappAdBridge.waterfall.getAndClearSessionSkippedSlots())
        preloadMap[type] = null
        preload(context, appId, type, useWaterfall, false)
    }

    private fun loadAd(context: Context, appId: Long, type: AdvertisementType, useWaterfall: Boolean) {
        val info = preloadMap[type]
        // First branch covers no entry, an idle entry with no usable ad, or an expired one, and
        // fetches a slot that is shown as soon as it loads.
        if (info == null || (!info.isLoading && !info.isLoaded())) {
            superappAdBridge.waterfall.getSlot(type, useWaterfall, false)
                .subscribe(
                    { onAdSlotResult(type, context, appId, useWaterfall, it) },
                    { WebLogger.e(it) }
                )
                .also { disposables.a(it) }
        } else if (info?.isLoaded() == true) {
            // A ready ad is shown at once. The skipped slots are worked out against the slot it
            // came from, and the next ad is preloaded with fromCheck false.
            superappAdBridge.waterfall.calculateSkippedSlots(type, useWaterfall, info.slotId)
            info.loadedAd!!.show()
            analytics.setSkippedSlots(superappAdBridge.waterfall.getAndClearSessionSkippedSlots())
            preloadMap[type] = null
            preload(context, appId, type, useWaterfall, false)
        } else if (info?.isFailed() == true) {
            preloadMap[type] = null
            advertisementCallback.onAdvertisementFailed(type)
        } else if (info?.isLoading == true) {
            // Still loading: the pending ad is flagged so it is shown when loading completes,
            // instead of starting a second request.
            info.markShouldShowOnLoad()
        }
    }

    private fun onPreloadSlotResult(
        context: Context,
        appId: Long,
        useWaterfall: Boolean,
        fromCheck: Boolean,
        adType: AdvertisementType,
        it: AdSlotResult
    ) {
        // The entry is checked again because another request may have started a load for this type
        // while the slot lookup was pending. The type comes from the slot result, not from the
        // requested adType.
        if (it is AdSlotResult.Id) {
            val item = preloadMap[it.adType]
            if (item == null || (!item.isLoading && !item.isLoaded())) {
                load(context, appId, it, false, useWaterfall, fromCheck)
            }
        } else if (fromCheck) {
            advertisementCallback.onAdvertisementNoSlots(adType, fromCheck)
        }
    }

    private fun onAdSlotResult(
        type: AdvertisementType,
        context: Context,
        appId: Long,
        useWaterfall: Boolean,
        it: AdSlotResult
    ) {
        if (it is AdSlotResult.Id) {
            // When the waterfall returns a slot of another type, loadAd() runs again for that
            // type. Any entry already stored for it is then reused or waited on.
            if (type == it.adType) {
                load(context, appId, it, true, useWaterfall = useWaterfall, fromCheck = false)
            } else {
                loadAd(context, appId, it.adType, useWaterfall)
            }
        } else if (it == AdSlotResult.NoSlots) {
            advertisementCallback.onAdvertisementNoSlots(type, false)
        }
    }

    /**
     * forceLoad becomes both autoShow on the listener and shouldShowOnLoad on the stored entry.
     * The entry always replaces any earlier one for the same type.
     */
    internal fun load(context: Context, appId: Long, it: AdSlotResult.Id, forceLoad: Boolean, useWaterfall: Boolean, fromCheck: Boolean) {
        val adListener = AdRequestListener(
            advertisementController = this,
            type = it.adType,
            context = context,
            appId = appId,
            useWaterfall = useWaterfall,
            fromCheck = fromCheck,
            slotResult = it,
            autoShow = forceLoad
        )

        // PRELOADER and INTERSTITIAL share the interstitial ad class. The when must cover every
        // AdvertisementType, so a new enum value will not compile until it gets a branch here.
        val ad: BaseInterstitialAd = when (it.adType) {
            AdvertisementType.PRELOADER, AdvertisementType.INTERSTITIAL -> InterstitialAd(it.id, context).apply { listener = adListener }
            AdvertisementType.REWARD -> RewardedAd(it.id, context).apply { listener = adListener }
        }

        val customParams = ad.customParams
        customParams.setVKId(userData.vkId)
        // 2 for female users, 1 otherwise
        customParams.setGender(if (userData.isFemale) 2 else 1)
        // An age of 0 or less is treated as unknown and not sent.
        if (userData.age > 0) {
            customParams.setAge(userData.age)
        }
        customParams.setCustomParam("ad_format", it.adType.name.lowercase())
        customParams.setCustomParam("content_id", appId.toString())

        // The bidder token is only attached when mediation has produced one; see
        // loadFacebookToken().
        val token = superappAdBridge.mediation.facebookBidderToken
        if (token != null) {
            customParams.setCustomParam("fb_buyeruid", token)
        }

        ad.load()
        // The entry is stored after load() starts and begins with isLoading true.
        preloadMap[it.adType] = PreloadInfo(
            slotId = it.id,
            ad = ad,
            shouldShowOnLoad = forceLoad
        )
    }

    override fun loadFacebookToken(context: Context, resultListener: (String) -> Unit) {
        superappAdBridge.mediation.load(context, resultListener)
    }

    /**
     * Only requests made after this call use the new data, because load() reads userData when
     * building parameters.
     */
    override fun setData(advertisementData: AdUserData) {
        userData = advertisementData
    }

    companion object {
        /**
         * 59 minutes is 3,540,000 ms, the age limit isLoaded() applies to a finished ad.
         */
        private val adLifetimeMillis = TimeUnit.MINUTES.toMillis(59)
    }

    /**
     * Value holder for a banner and the size of its view, read by getBasicBannerAdInfo() and
     * resumeBannerAd().
     */
    data class BannerAdInfo(
        val banner: NativeBannerAd,
        val viewWidth: Int,
        val viewHeight: Int,
        val bannerAdUiData: BannerAdUiData
    )

    /**
     * Mutable load state for one full-screen ad type. ad is the requested ad and loadedAd is the
     * ad reported as ready, while loadingTime is in epoch milliseconds.
     */
    class PreloadInfo(
        val slotId: Int,
        val ad: BaseInterstitialAd,
        var shouldShowOnLoad: Boolean,
        var loadedAd: BaseInterstitialAd? = null,
        var loadingTime: Long = 0L
    ) {
        /**
         * Starts true and is only cleared by finishLoading(), so a fresh entry counts as neither
         * loaded nor failed.
         */
        var isLoading: Boolean = true

        // A loaded ad is only usable for a limited time after loading
        fun isLoaded() = !isLoading && loadedAd != null && (System.currentTimeMillis() - loadingTime) <= adLifetimeMillis

        /**
         * A finished load with no ad counts as failed, whatever its age.
         */
        fun isFailed() = !isLoading && loadedAd == null

        fun markShouldShowOnLoad() {
            shouldShowOnLoad = true
        }

        fun finishLoading() {
            isLoading = false
        }

        /**
         * Compares every field, mutable ones included, so two entries stop being equal once either
         * changes its loading state.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreloadInfo) return false

            if (slotId != other.slotId) return false
            if (ad != other.ad) return false
            if (isLoading != other.isLoading) return false
            if (shouldShowOnLoad != other.shouldShowOnLoad) return false
            if (loadedAd != other.loadedAd) return false
            if (loadingTime != other.loadingTime) return false

            return true
        }

        /**
         * Uses the same fields as equals() so equal entries hash alike. Because the fields change,
         * the hash changes during loading too.
         */
        override fun hashCode(): Int {
            var result = slotId
            result = 31 * result + ad.hashCode()
            result = 31 * result + (if (isLoading) 1 else 0)
            result = 31 * result + (if (shouldShowOnLoad) 1 else 0)
            result = 31 * result + (loadedAd?.hashCode() ?: 0)
            result = 31 * result + loadingTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "PreloadInfo(slotId=$slotId, ad=$ad, isLoading=$isLoading, shouldShowOnLoad=$shouldShowOnLoad, loadedAd=$loadedAd, loadingTime=$loadingTime)"
        }
    }
}
