/*
 * Builds a MyTargetBigBannerAd from the context, cache, saved banner queue, config and logger it
 * is given, and returns it as an InteractedMyTargetAd. The factory is typed on
 * MyTargetBannerHolder from the small package and does not override getConditions, so the
 * inherited behaviour applies.
 */
package ru.pelraro.ads.ui.folder.mytarget.big

import android.content.Context

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdFactory
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.small.MyTargetBannerHolder
import ru.pelraro.util.log.Logger

class MyTargetBigBannerAdFactory : MyTargetAdFactory<MyTargetBannerHolder> {

    override fun createAd(
        context: Context,
        cache: MyTargetBannerCache,
        savedBannerQueue: SavedBannerQueue,
        mtConfig: AdConfiguration.MtConfig,
        logger: Logger
    ): InteractedMyTargetAd {
        return MyTargetBigBannerAd(context, cache, savedBannerQueue, mtConfig, logger)
    }
}
