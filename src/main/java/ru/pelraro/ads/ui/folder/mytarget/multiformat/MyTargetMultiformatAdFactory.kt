/*
 * Connects the multiformat slot to the generic myTarget factory. It builds a MyTargetMultiformatAd
 * from the caller's dependencies and supplies the slot's display conditions. The type parameter
 * ties this factory to MyTargetMultiformatHolder. Each call returns a new object, and nothing is
 * cached between calls.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.content.Context
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdFactory
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerConditions
import ru.pelraro.util.log.Logger

internal class MyTargetMultiformatAdFactory: MyTargetAdFactory<MyTargetMultiformatHolder> {

    override fun createAd(
        context: Context,
        cache: MyTargetBannerCache,
        savedBannerQueue: SavedBannerQueue,
        mtConfig: AdConfiguration.MtConfig,
        logger: Logger
    ): InteractedMyTargetAd {
        return MyTargetMultiformatAd(
            context, cache, savedBannerQueue, mtConfig, logger
        )
    }

    override fun getConditions(): MyTargetBannerConditions {
        return MyTargetMultiformatConditions()
    }
}
