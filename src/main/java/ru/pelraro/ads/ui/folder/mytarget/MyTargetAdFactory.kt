/*
 * Lets a holder type H, which must be both a FolderBannerHolder and a MyTargetHolder, obtain its
 * ad: createAd builds an InteractedMyTargetAd from the shared cache, queue, config and logger, and
 * getConditions defaults to NoConditions.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.util.log.Logger

interface MyTargetAdFactory<H> where H : FolderBannerHolder, H : MyTargetHolder {
    fun getConditions(): MyTargetBannerConditions = NoConditions

    fun createAd(context: Context,
                 cache: MyTargetBannerCache,
                 savedBannerQueue: SavedBannerQueue,
                 mtConfig: AdConfiguration.MtConfig,
                 logger: Logger) : InteractedMyTargetAd
}
