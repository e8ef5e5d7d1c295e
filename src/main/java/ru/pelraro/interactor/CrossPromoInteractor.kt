/*
 * Declares loading of cross-promotion ads, reported as events on a data channel, and handling of
 * banner clicks.
 */
package ru.pelraro.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.fragments.adapter.AppWallBanner
import ru.pelraro.ui.fragments.adapter.MyTargetSection

interface CrossPromoInteractor {

    val loadingAdsChannel: DataChannel<LoadingAdsEvent>

    fun loadAds()

    fun onBannerClick(banner: AppWallBanner, position: Int)

    /**
     * Loading ends either with the loaded sections or as cancelled.
     */
    sealed class LoadingAdsEvent {

        data class Success(val ads: List<MyTargetSection>) : LoadingAdsEvent()

        object Cancelled : LoadingAdsEvent()
    }

}
