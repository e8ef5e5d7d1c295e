/*
 * Records a laid-out native banner and its size on the controller as bannerInfo.
 */
package com.vk.superapp.advertisement

import com.my.target.nativeads.NativeBannerAd
import com.vk.superapp.api.dto.ad.BannerAdUiData

private class BannerStateLambda(
    private val controller: AdvertisementControllerImpl,
    private val nativeBannerAd: NativeBannerAd,
    private val bannerAdUiData: BannerAdUiData
) : Function2<Int, Int, Unit> {
    override fun invoke(width: Int, height: Int) {
            // The arguments cross over: the second goes to adWidth and the first to adHeight,
            // which matches notifyViewStable passing height first.
            controller.bannerInfo = AdvertisementControllerImpl.BannerAdInfo(
                ad = nativeBannerAd,
                adWidth = height,
                adHeight = width,
                ui = bannerAdUiData
            )
    }
}
