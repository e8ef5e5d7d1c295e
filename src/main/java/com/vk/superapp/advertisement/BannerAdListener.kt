/*
 * Passes native banner events to the controller's bannerCallback. isUpdate separates the first
 * load of a banner from a refresh of one already shown, and the two get different callbacks.
 */
package com.vk.superapp.advertisement

import android.content.Context
import com.my.target.nativeads.NativeBannerAd
import com.my.target.nativeads.banners.NativeBanner
import com.vk.superapp.api.dto.ad.BannerAdUiData

internal class BannerAdListener(
    private val controller: AdvertisementControllerImpl,
    private val context: Context,
    private val uiData: BannerAdUiData,
    private val isUpdate: Boolean
) : NativeBannerAd.NativeBannerAdListener {

    override fun onLoad(nativeBanner: NativeBanner, nativeBannerAd: NativeBannerAd) {
        val bannerView = controller.prepareBannerView(context, nativeBanner, nativeBannerAd, uiData)
        controller.bannerCallback.onBannerAdReadyToShow(bannerView, uiData)
    }

    override fun onNoAd(errorMessage: String, nativeBannerAd: NativeBannerAd) {
        if (isUpdate) {
            controller.bannerCallback.onBannerAdUpdated(errorMessage)
        } else {
            // A failed first load disposes of the controller's banner subscription before
            // reporting that there is no ad.
            controller.bannerDisposable?.dispose()
            controller.bannerCallback.onNoAd()
        }
    }

    /**
     * Only a first show is tracked; an update reports success through onBannerAdUpdated with no
     * argument, while a failed update passes the error message.
     */
    override fun onShow(nativeBannerAd: NativeBannerAd) {
        if (isUpdate) {
            controller.bannerCallback.onBannerAdUpdated()
        } else {
            controller.trackBannerShow(context, uiData)
            controller.bannerCallback.onShow()
        }
    }

    override fun onClick(nativeBannerAd: NativeBannerAd) {
        controller.bannerCallback.onClick()
    }
}
