/*
 * Connects the carousel format to the MyTarget factory scheme. createAd builds a
 * MyTargetCarouselAd from the supplied context, cache, queue, config and logger, and getConditions
 * returns a new MyTargetCarouselConditions, so callers get the carousel's own availability rule.
 * The factory is typed on MyTargetCarouselHolder.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.content.Context

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdFactory
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerConditions
import ru.pelraro.util.log.Logger

internal class MyTargetCarouselAdFactory : MyTargetAdFactory<MyTargetCarouselHolder> {

    override fun getConditions(): MyTargetBannerConditions {
        return MyTargetCarouselConditions()
    }

    override fun createAd(
        context: Context,
        cache: MyTargetBannerCache,
        savedBannerQueue: SavedBannerQueue,
        mtConfig: AdConfiguration.MtConfig,
        logger: Logger
    ): InteractedMyTargetAd {
        return MyTargetCarouselAd(context, cache, savedBannerQueue, mtConfig, logger)
    }
}
