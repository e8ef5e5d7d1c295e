/*
 * Sets up the loader for MyTarget native ads that accepts only ads that carry video. It tags its
 * ads with the "video" type. It takes its AdChoices placement from the loadWithVideo setting. It
 * builds each ad through NativeAdWrapper.
 */
package ru.pelraro.ads.ui.folder.mytarget.video

import android.content.Context
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase.ValidateResult
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeAdWrapper
import ru.pelraro.util.log.Logger

internal class MyTargetVideoAd(
    context: Context,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetAdBase(context, bannerCache, savedBannerQueue, mtConfig, logger) {

    companion object {
        private const val ADTYPE_VIDEO = "video"
    }

    override val adType = ADTYPE_VIDEO

    /**
     * This is 0 when loadWithVideo is set, and otherwise the base class default. The overriding
     * getter below returns it.
     */
    private val layoutMode =
        if (mtConfig.loadWithVideo) 0 else super.defaultAdChoicesPlacement
    private val flags =
        if (mtConfig.preloadWithVideo) 0 else super.defaultAdChoicesPlacement

    override val defaultAdChoicesPlacement: Int
        get() = layoutMode

    /**
     * An ad without video fails with the reason "no media".
     */
    override fun validateAd(ad: MyTargetNativeAd): ValidateResult {
        return if (ad.hasVideo) {
            ValidateResult.getValid()
        } else {
            ValidateResult(false, "no media")
        }
    }

    override fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd = NativeAdWrapper.create(placementId, appContext)
}
