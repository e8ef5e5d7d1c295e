/*
 * Loads one native ad for a list position and placement by one of three paths: a banner polled
 * from the saved banner queue, a new ad fed the provider's data, or an unexpired cached ad,
 * falling back to a network load. Every path attaches a LoadListener whose ready callback runs
 * validateAd, tells the caller's listener the result and clears the cache slot, with an invalid
 * ad's slot cleared only when shouldRemoveInvalidAd is true. After a cached or network load, a
 * preload can then refill that slot. The chosen ad is kept in mtNativeAd, which the view
 * registration calls and the property getters read, so they return only fallbacks until loadAd has
 * set it.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import android.view.View
import com.my.target.nativeads.views.MediaAdView
import java.lang.ref.WeakReference
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.ui.AdLoadingListener
import ru.pelraro.ads.utils.logMessage
import ru.pelraro.util.log.Logger

/**
 * A base implementation of "interacted" promo ad
 */
abstract class MyTargetAdBase (
    private val context: Context,
    private val bannerCache: MyTargetBannerCache,
    private val savedBannerQueue: SavedBannerQueue,
    private val mtConfig: AdConfiguration.MtConfig,
    private val logger: Logger
) : InteractedMyTargetAd {
    /**
     * Null until a branch of loadAd assigns it, so registerView and registerViewForInteraction do
     * nothing and the getters fall back to empty strings, null, false or an empty list.
     */
    private var mtNativeAd: MyTargetNativeAd? = null
    abstract val adType: String
    private val removeInvalidFromCache = true
    /**
     * Subclasses can return false to keep an invalid ad in the cache; that also stops the
     * follow-up preload in createLoadListener.
     */
    protected open val shouldRemoveInvalidAd get() = removeInvalidFromCache
    open val defaultAdChoicesPlacement = 1
    private val defaultFlag = 1

    /**
     * Always called with the application context.
     */
    abstract fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd

    /**
     * The default accepts every ad; an override returns a result with isValid false and a reason,
     * which is passed to onAdFailed.
     */
    protected open fun validateAd(ad: MyTargetNativeAd): ValidateResult = ValidateResult.getValid()

    /**
     * An ad with no creation time counts as expired. cacheTtl is in minutes: with cacheTtl = 30,
     * an ad created 31 minutes ago (1,860,000 ms > 1,800,000 ms) is expired.
     */
    private fun isExpired(ad: MyTargetNativeAd): Boolean = ad.creationTime
        ?.let { creationTime -> System.currentTimeMillis() - creationTime > mtConfig.cacheTtl * 60 * 1000 }
        ?: true

    /**
     * Loads a fresh ad for the same position and placement key; PreloadListener stores it in the
     * cache when it is ready, so the next loadAd for that position can take the cached path. No
     * caller listener is told about this load.
     */
    private fun preloadAd(placementId: Int,
                          context: Context,
                          provider: AdProviderEntity,
                          adapterPosition: Int) {
        val cacheKey = MyTargetBannerCache.Key(adapterPosition, placementId)
        logger.d("Preload ad for key $cacheKey")
        val ad = createNativeAd(placementId, context.applicationContext).apply {
            setAdChoicesPlacement(2)
            applyProviderParams(provider, this)
            loadAd(PreloadListener(bannerCache, cacheKey, logger))
            setCachePolicy(defaultAdChoicesPlacement)
        }
    }

    private fun applyProviderParams(provider: AdProviderEntity, mtNativeAd: MyTargetNativeAd) {
        // A null params map adds no extra params.
        provider.getParams()?.let {
            it.entries.forEach { (name, value) ->
                mtNativeAd.setExtraParam(name, value)
            }
        }
    }

    /**
     * queueKey reaches LoadListener, which uses it when it adds the ad to the saved banner queue
     * on update.
     */
    private fun createAdInternal(placementId: Int,
                         provider: AdProviderEntity,
                         listener: AdLoadingListener,
                         cacheKey: MyTargetBannerCache.Key,
                         adapterPosition: Int,
                         queueKey: Long? = null,
                         isPreload: Boolean,
                         adChoicesPlacement: Int): MyTargetNativeAd {
        return createNativeAd(placementId, context.applicationContext).apply {
            setAdChoicesPlacement(adChoicesPlacement)
            loadAd(createLoadListener(listener,
                cacheKey,
                placementId,
                provider,
                adapterPosition,
                queueKey,
                false,
                isPreload
            ))
            applyProviderParams(provider, this)
        }
    }

    /**
     * The lambda is the ready callback; LoadListener runs it after PreloadListener has put the ad
     * into the cache.
     */
    private fun createLoadListener(listener: AdLoadingListener,
                                   cacheKey: MyTargetBannerCache.Key,
                                   placementId: Int,
                                   provider: AdProviderEntity,
                                   adapterPosition: Int,
                                   queueKey: Long? = null,
                                   fromCache: Boolean,
                                   preload: Boolean): LoadListener {
        return LoadListener(listener,
            bannerCache,
            queueKey,
            savedBannerQueue,
            cacheKey,
            adType,
            provider.type,
            provider.sourceType,
            logger) { ad ->
            val validateResult = validateAd(ad)
            // A valid ad is reported and then removed from the cache, so the slot filled by
            // onAdReady does not keep an ad that is already shown.
            if (validateResult.isValid) {
                listener.onAdLoaded(fromCache)
                logger.d("Ad for key $cacheKey is valid, remove from cache")
                bannerCache.removeBanner(cacheKey)
            } else {
                logger.w("Ad for key $cacheKey is not valid: ${validateResult.notValidReason}")
                if (shouldRemoveInvalidAd) {
                    bannerCache.removeBanner(cacheKey)
                }
                listener.onAdFailed(validateResult.notValidReason)
            }
            // The preload runs only when the slot was cleared just above. For example, an invalid
            // ad with shouldRemoveInvalidAd false gives false here, so the kept ad is not
            // replaced.
            val isBannerRemoved = validateResult.isValid || shouldRemoveInvalidAd
            if (preload && isBannerRemoved && mtConfig.isPreloadEnabled) {
                preloadAd(placementId, context, provider, adapterPosition)
            }
        }
    }

    /**
     * The provider's source type picks the path: BANNER_QUEUE uses the saved queue, and other
     * types try handle data, then the cache, then a network load, which CACHE_ONLY skips.
     */
    override fun loadAd(placementId: Int,
                        listener: AdLoadingListener,
                        provider: AdProviderEntity,
                        adapterPosition: Int,
                        adChoicesPlacement: Int) {
        val cacheKey = MyTargetBannerCache.Key(adapterPosition, placementId)
        if (provider.sourceType == AdProviderEntity.SourceType.BANNER_QUEUE) {
            val savedBanner = savedBannerQueue.pollBanner(provider.type)
            // With no saved banner of the provider's type, the request fails at once and
            // mtNativeAd keeps its earlier value.
            if (savedBanner == null) {
                logger.w("No saved banner of type ${provider.type}")
                listener.onAdFailed("No saved banner of type ${provider.type}")
            } else {
                mtNativeAd = savedBanner
                val loadListener = createLoadListener(
                    listener,
                    cacheKey,
                    placementId,
                    provider,
                    adapterPosition,
                    null,
                    false,
                    false
                )
                savedBanner.loadAd(loadListener)
                logger.d("Ad loaded from queue with type ${provider.type}")
                // onAdReady is called directly instead of waiting for a callback, so validation
                // and caller notification run before loadAd returns; preload is false, so no
                // refill follows.
                loadListener.onAdReady(savedBanner)
            }
        } else {
            val mytargetData: String? = provider.mytargetData
            // Used only when the config enables it and the data is non-empty; the queue key is the
            // data string's hash, so equal strings give equal keys.
            if (mtConfig.isHandleDataEnabled && !mytargetData.isNullOrEmpty()) {
                logger.logMessage("Process handle data $mytargetData", true)
                mtNativeAd = createAdInternal(placementId,
                    provider,
                    listener,
                    cacheKey,
                    adapterPosition,
                    mytargetData.hashCode().toLong(),
                    false,
                    adChoicesPlacement
                ).apply {
                    handleData(mytargetData)
                }
            } else {
                // When caching is disabled, CACHE_ONLY providers always fail and other providers
                // always load from the network.
                if (mtConfig.isCacheEnabled) {
                    val cachedAd = bannerCache.getBanner(cacheKey)
                    if (cachedAd != null && !isExpired(cachedAd)) {
                        logger.d("Loaded cached ad for key $cacheKey")
                        mtNativeAd = cachedAd
                        val preloadListener = createLoadListener(
                            listener,
                            cacheKey,
                            placementId,
                            provider,
                            adapterPosition,
                            null,
                            fromCache = true,
                            preload = true
                        )
                        cachedAd.loadAd(preloadListener)
                        // As with queued banners, onAdReady is called directly; preload = true
                        // means that once the cached ad is consumed, a replacement may be
                        // preloaded into the same slot.
                        preloadListener.onAdReady(cachedAd)
                        // Returning here skips the network load below.
                        return
                    }
                }
                // A cache-only provider never falls through to a network request.
                if (provider.sourceType == AdProviderEntity.SourceType.CACHE_ONLY) {
                    logger.i("No cached ad found for cache-only provider")
                    listener.onAdFailed("no cached ad for cache only")
                } else {
                    logger.d("Start load ad $cacheKey")
                    // Passing true as isPreload lets a valid network ad trigger a preload that
                    // refills the cache slot for this position.
                    mtNativeAd = createAdInternal(
                        placementId,
                        provider,
                        listener,
                        cacheKey,
                        adapterPosition,
                        null,
                        true,
                        adChoicesPlacement = adChoicesPlacement
                    ).apply {
                        setCachePolicy(defaultAdChoicesPlacement)
                    }
                }
            }
        }
    }

    /**
     * Joins the ad's property values into newline-separated name=value lines.
     */
    override fun toString(): String {
        return ("type=" + adType
                + "\nadSource=" + slotId
                + "\ntitle=" + title
                + "\ndescription=" + description
                + "\ncallToAction=" + advertiser
                + "\niconUrl=" + adTitle
                + "\nimageUrl=" + callToAction
                + "\nhasVideo=" + isLoaded
                + "\nageRestrictions=" + ageRestrictions
                + "\ndisclaimer=" + navigationUrl)
    }

    override fun registerView(root: View) {
        mtNativeAd?.registerView(root)
    }

    override fun unregisterView() {
        // An ad that the banner cache still holds is left registered; only ads outside the cache
        // are unregistered.
        mtNativeAd?.let { nativeAd ->
            if (!bannerCache.containsBanner(nativeAd)) nativeAd.unregisterView()
        }
    }

    override fun registerViewForInteraction(root: View,
                                            interactionViews: List<View>,
                                            mediaAdView: MediaAdView?) {
        mtNativeAd?.registerView(root, interactionViews, mediaAdView)
    }

    /**
     * True whenever any ad is held, whatever its content.
     */
    override val isVideoPromo: Boolean get() = mtNativeAd != null
    override val title get() = mtNativeAd?.title ?: ""
    override val description get() = mtNativeAd?.description ?: ""
    override val advertiser get() = mtNativeAd?.placementId ?: ""

    override val slotId: String get() = mtNativeAd?.disclaimer ?: ""
    override val adTitle get() = mtNativeAd?.callToAction
    override val callToAction get() = mtNativeAd?.imageUrl
    override val isLoaded: Boolean get() = mtNativeAd?.hasVideo ?: false
    override val disclaimer get() = mtNativeAd?.sponsor
    override val ageRestrictions get() = mtNativeAd?.category
    override val promoCards get() = mtNativeAd?.promoCards ?: emptyList()

    override val navigationUrl get() = mtNativeAd?.navigationUrl

    // The banner model shows the age restrictions in its label and the ad's disclaimer as its
    // domain line, as the other providers' models do.
    override val iconUrl: String? get() = ageRestrictions
    override val domain: String? get() = mtNativeAd?.disclaimer

    companion object

    /**
     * Only onNoAd and onAdReady act; onAdReady stores the loaded ad in the cache under cacheKey.
     * The class is open so LoadListener inherits the cache put.
     */
    private open class PreloadListener(private val bannersCache: MyTargetBannerCache,
                                       private val cacheKey: MyTargetBannerCache.Key,
                                       private val logger: Logger
        ) : MyTargetNativeAd.LoadListener  {

        override fun onNoAd(description: String) {
            logger.d("No ad loaded for key $cacheKey: $description")
        }

        override fun onAdUpdated(mtNativeAd: MyTargetNativeAd) {}

        override fun onClick() {}

        override fun onVideoPlay() {}

        override fun onVideoPause() {}

        override fun onVideoCompleted() {}

        override fun onAdReady(mtNativeAd: MyTargetNativeAd) {
            logger.d("Loaded ad for key $cacheKey, put to cache")
            bannersCache.putBanner(cacheKey, mtNativeAd)
        }
    }

    /**
     * Adds caller notification on top of the cache put. Its ready callback is the validation
     * lambda from createLoadListener.
     */
    private class LoadListener(listener: AdLoadingListener,
                               bannersCache: MyTargetBannerCache,
                               private val queueKey: Long?,
                               private val savedBannerQueue: SavedBannerQueue,
                               cacheKey: MyTargetBannerCache.Key,
                               private val adType: String,
                               private val providerType: AdProviderType,
                               private val sourceType: AdProviderEntity.SourceType,
                               logger: Logger,
                               private val onAdLoaded: (MyTargetNativeAd) -> Unit
        ) : PreloadListener(bannersCache, cacheKey, logger) {

        /**
         * Held weakly, so events that arrive after the caller's listener has been collected are
         * dropped silently.
         */
        private val listenerRef = WeakReference(listener)

        /**
         * Ads that came from the banner queue are not added to it again; all others go into the
         * saved queue under the provider type and queueKey before onAdShown is called.
         */
        override fun onAdUpdated(mtNativeAd: MyTargetNativeAd) {
            super.onAdUpdated(mtNativeAd)
            if (sourceType != AdProviderEntity.SourceType.BANNER_QUEUE) {
                savedBannerQueue.addBanner(providerType, mtNativeAd, queueKey)
            }
            listenerRef.get()?.onAdShown(adType)
        }

        override fun onClick() {
            super.onClick()
            listenerRef.get()?.onAdLoading(adType)
        }

        override fun onNoAd(description: String) {
            super.onNoAd(description)
            listenerRef.get()?.onAdFailed(description)
        }

        /**
         * The super call puts the ad into the cache first, so onAdLoaded's removeBanner finds it.
         * A valid ad is therefore put in and then taken out of the cache again.
         */
        override fun onAdReady(mtNativeAd: MyTargetNativeAd) {
            super.onAdReady(mtNativeAd)
            onAdLoaded(mtNativeAd)
        }

        /**
         * Video events reach the caller only if its listener also implements
         * AdLoadingWithVideoListener.
         */
        override fun onVideoPlay() {
            super.onVideoPlay()
            (listenerRef.get() as? AdLoadingWithVideoListener)?.onVideoPlay()
        }

        override fun onVideoPause() {
            super.onVideoPause()
            (listenerRef.get() as? AdLoadingWithVideoListener)?.onVideoPause()
        }

        override fun onVideoCompleted() {
            super.onVideoCompleted()
            (listenerRef.get() as? AdLoadingWithVideoListener)?.onVideoCompleted()
        }
    }

    /**
     * Compared by value: two results are equal when both isValid and notValidReason match.
     * getValid returns one shared instance with an empty reason.
     */
    class ValidateResult(val isValid: Boolean,
                         val notValidReason: String = ""
        ) {

        companion object {
            private val VALID = ValidateResult(true)

            fun getValid() = VALID
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValidateResult) return false

            if (isValid != other.isValid) return false
            if (notValidReason != other.notValidReason) return false

            return true
        }

        override fun hashCode(): Int {
            var result = if (isValid) 1 else 0
            // Uses the same two fields as equals, so equal results hash alike; for example, VALID
            // hashes to 31 * 1 + 0 = 31.
            result = 31 * result + notValidReason.hashCode()
            return result
        }

        override fun toString(): String {
            return "ValidateResult(isValid=$isValid, notValidReason=$notValidReason)"
        }
    }

}
