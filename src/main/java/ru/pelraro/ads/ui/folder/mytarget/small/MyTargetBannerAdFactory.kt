/*
 * Builds a banner ad for the MyTargetBannerHolder type, forwarding every argument unchanged; each
 * createAd call makes a new MyTargetBannerAd.
 */
package ru.pelraro.ads.ui.folder.mytarget.small

import android.content.Context
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdFactory
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.util.log.Logger

class MyTargetBannerAdFactory : MyTargetAdFactory<MyTargetBannerHolder> {

    /**
     * The result is typed as InteractedMyTargetAd, so callers only see the interaction interface.
     */
    override fun createAd(
        context: Context,
        cache: MyTargetBannerCache,
        savedBannerQueue: SavedBannerQueue,
        mtConfig: AdConfiguration.MtConfig,
        logger: Logger
    ): InteractedMyTargetAd = MyTargetBannerAd(context, cache, savedBannerQueue, mtConfig, logger)
}
