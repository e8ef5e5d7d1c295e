/*
 * Adapts the shared myTarget ad base to the multiformat slot. It tags ads with the "multiformat"
 * type, creates native ads through NativeAdWrapper and rejects any ad that lacks an image URL. The
 * constructor hands its dependencies to the base class unchanged.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.content.Context
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase.ValidateResult
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeAdWrapper
import ru.pelraro.util.log.Logger

internal open class MyTargetMultiformatAd(
    context: Context,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetAdBase(context, bannerCache, savedBannerQueue, mtConfig, logger) {

    override val adType = "multiformat"

    companion object {}

    override fun validateAd(ad: MyTargetNativeAd): MyTargetAdBase.ValidateResult {
        // Both a null and an empty imageUrl fail with the reason "no media". Any non-empty string
        // passes, and the URL itself is not checked further.
        return if (ad.imageUrl.isNullOrEmpty()) {
            ValidateResult(false, "no media")
        } else {
            ValidateResult.getValid()
        }
    }

    override fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd {
        return NativeAdWrapper.create(placementId, appContext)
    }
}
