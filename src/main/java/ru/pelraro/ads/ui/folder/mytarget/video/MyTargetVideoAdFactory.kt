/*
 * Plugs the video variant into the shared MyTarget factory contract, bound to MyTargetVideoHolder.
 * createAd passes its dependencies straight into a new MyTargetVideoAd. getConditions supplies the
 * tablet-orientation rule that decides whether video banners may appear.
 */
package ru.pelraro.ads.ui.folder.mytarget.video

import android.content.Context
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdFactory
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerConditions
import ru.pelraro.util.log.Logger

internal class MyTargetVideoAdFactory : MyTargetAdFactory<MyTargetVideoHolder> {
    override fun createAd(
        context: Context,
        cache: MyTargetBannerCache,
        savedBannerQueue: SavedBannerQueue,
        mtConfig: AdConfiguration.MtConfig,
        logger: Logger
    ): InteractedMyTargetAd = MyTargetVideoAd(context, cache, savedBannerQueue, mtConfig, logger)

    /**
     * Returns a new conditions object on each call. The object holds no state.
     */
    override fun getConditions(): MyTargetBannerConditions = MyTargetVideoConditions()
}
