/*
 * Buffers preloaded native ads in one queue per provider type so they can be shown later.
 * addBanner accepts a banner only when the config is enabled and the lowercase type name is
 * supported, and only up to a per-type size cap. Reading is further gated by isQueueUsable, which
 * also requires enough ads to have been shown. sortedTypes purges expired banners and emptied
 * queues before ordering types by their oldest head banner, and pollBanner discards expired
 * banners until it reaches a live one.
 */
package ru.pelraro.ads.model.data

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.ui.folder.AdsShownCounter
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.util.log.Logger

class SavedBannerQueue(private val queueConfig: AdConfiguration.SavedBannerQueueConfig,
                       private val adsShownCounter: AdsShownCounter,
                       private val logger: Logger,
                       private val adAnalytics: AdAnalytics) {

    /**
     * Queues are created lazily by addBanner and removed by removeExpired once they are empty.
     */
    private val bannerQueues: MutableMap<AdProviderType, BannerQueue> = mutableMapOf()

    /**
     * The names are lowercased once, so the check in addBanner matches the enum name regardless of
     * case.
     */
    private val supportedTypes: Set<String> = queueConfig.supportedBannerTypes.map { it.lowercase() }.toSet()

    // Queues without a head banner or without a creation time are placed last
    private fun getTypesSortedByFirstLoaded(banners: Map<AdProviderType, BannerQueue>): List<AdProviderType> {
        // Example: heads created at 100 for A and 50 for B give [B, A]; sortedBy is stable, so
        // ties keep the map's iteration order.
        return banners.map { (it.value.peek()?.creationTime ?: Long.MAX_VALUE) to it.key }.sortedBy { it.first }.map { it.second }
    }

    // bannerTtl is given in seconds
    private fun MyTargetNativeAd.isBannerExpired() = (System.currentTimeMillis() - (creationTime ?: 0L)) >= queueConfig.bannerTtl * 1000

    /**
     * Mutates the given map in place and returns the same instance.
     */
    private fun removeExpired(banners: MutableMap<AdProviderType, BannerQueue>): MutableMap<AdProviderType, BannerQueue> {
        val iterator = banners.iterator()
        while (iterator.hasNext()) {
            val (type, queue) = iterator.next()
            val sizeBefore = queue.size()
            queue.removeMatching { it.isBannerExpired() }
            if (sizeBefore - queue.size() > 0) {
                logger.d("Removed ${sizeBefore - queue.size()} expired banners for type $type")
            }
        }
        // Dropping emptied queues makes pollBanner see null for that type, and it lets addBanner
        // create a fresh queue.
        banners.entries.removeAll { it.value.isEmpty() }
        return banners
    }

    val sortedTypes: List<AdProviderType>
        get() {
            return if (isQueueUsable()) {
                getTypesSortedByFirstLoaded(removeExpired(bannerQueues))
            } else {
                emptyList()
            }
        }

    fun addBanner(type: AdProviderType, banner: MyTargetNativeAd, bannerIdentityKey: Long?) {
        if (!queueConfig.isEnabled) {
            logger.d("Queue is disabled in config")
            return
        }
        val typeName = type.name.lowercase()
        if (typeName !in supportedTypes) {
            logger.i("Banner with type='$type' won't be saved: not supported type")
            return
        }
        if (bannerQueues[type] == null) {
            logger.d("Create queue for type $type")
            bannerQueues[type] = BannerQueue()
        }
        val queue = bannerQueues[type]!!
        val maxSzie = queueConfig.maxSizeForType
        // The cap applies to each type's queue separately.
        if (queue.size() >= maxSzie) {
            logger.i("Banner with type='$type' won't be saved: queue max size reached")
            return
        }
        // Without an identity key, the current time in milliseconds is used as the key; a false
        // result is logged as a duplicate.
        val result = queue.add(identityKey = bannerIdentityKey ?: System.currentTimeMillis(), banner = banner)
        if (result) {
            logger.d("Banner with type='$type' added to queue. Queue size: ${queue.size()}")
        } else {
            logger.i("Banner with type='$type' wasn't added: duplication")
        }
        // This is reported whether or not the add succeeded, but not when the banner was rejected
        // by one of the earlier checks.
        adAnalytics.adBannerAddedToQueue(type.name)
    }

    fun pollBanner(type: AdProviderType): MyTargetNativeAd? {
        if (!isQueueUsable()) {
            logger.w("Poll called when queue can not be used")
            return null
        }
        val queue = bannerQueues[type]
        if (queue != null && !queue.isEmpty()) {
            logger.d("Queue size for type=$type is ${queue.size()}")

            var ad: MyTargetNativeAd?
            do {
                ad = queue.poll()
                if (ad?.isBannerExpired() == true) {
                    logger.i("Banner is expired, try next")
                }
            } while (ad?.isBannerExpired() == true)
            if (ad != null) {
                adAnalytics.adBannerShownFromQueue(type.name)
                logger.i("Poll banner from queue for type='$type'. Queue size: ${queue.size()}")
            } else {
                logger.d("No valid banner to poll for type='$type'")
            }
            return ad
        } else {
            logger.w("Empty queue for type='$type'")
            return null
        }
    }

    /**
     * Example: with useAfterAdsShownTimes 3, the queue is read only once the shown count reaches
     * 3. addBanner does not check the count, so banners can be collected before then.
     */
    private fun isQueueUsable() = queueConfig.isEnabled && adsShownCounter.count >= queueConfig.useAfterAdsShownTimes
}
