/*
 * Specializes the shared MyTarget ad base for small banners. Every constructor dependency passes
 * straight to MyTargetAdBase, and this subclass only picks the native ad object and the type tag.
 */
package ru.pelraro.ads.ui.folder.mytarget.small

import android.content.Context
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeBannerAdWrapper
import ru.pelraro.util.log.Logger

class MyTargetBannerAd(
    context: Context,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetAdBase(
    context, bannerCache, savedBannerQueue, mtConfig, logger
) {

    /**
     * Called with a placement id; the native ad comes from NativeBannerAdWrapper.
     */
    override fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd =
        NativeBannerAdWrapper.create(placementId, appContext)

    override val adType: String = "banner"

    companion object
}
