/*
 * Carousel variant of MyTargetMultiformatAd. It reports "carousel" as its ad type, declares three
 * visible cards, and accepts a native ad only if it has promo cards. Its loading state comes from
 * a private flag that starts false.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.content.Context

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.multiformat.MyTargetMultiformatAd
import ru.pelraro.util.log.Logger

internal class MyTargetCarouselAd(
    context: Context,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetMultiformatAd(context, bannerCache, savedBannerQueue, mtConfig, logger) {

    override val adType = "carousel"
    override val visibleCardCount = 3
    private val preloadCardCount = 3
    private var loadingInProgress = false

    /**
     * Exposes the private loadingInProgress flag instead of any inherited loading state.
     */
    override val isLoadingInProgress
        get() = loadingInProgress

    /**
     * An ad with no promo cards is rejected with the reason "no cards", and one with one or more
     * cards is valid; no other field is checked.
     */
    override fun validateAd(ad: MyTargetNativeAd): MyTargetAdBase.ValidateResult {
        return when {
            ad.promoCards.isEmpty() -> MyTargetAdBase.ValidateResult(false, "no cards")
            else -> MyTargetAdBase.ValidateResult.getValid()
        }
    }
}
