/*
 * Supplies the "big_banner" variant of MyTargetAdBase: it reports that placement name as its ad
 * type and builds its native ad with NativeAdWrapper.create for the given placement id and
 * context. All other dependencies go unchanged to the base class.
 */
package ru.pelraro.ads.ui.folder.mytarget.big

import android.content.Context

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeAdWrapper
import ru.pelraro.util.log.Logger

class MyTargetBigBannerAd(
    context: Context,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetAdBase(context, bannerCache, savedBannerQueue, mtConfig, logger) {

    private val placementName = "big_banner"

    /**
     * The ad type is the fixed placement name, so every instance reports "big_banner".
     */
    override val adType: String
        get() = placementName

    override fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd {
        return NativeAdWrapper.create(placementId, appContext)
    }
}
