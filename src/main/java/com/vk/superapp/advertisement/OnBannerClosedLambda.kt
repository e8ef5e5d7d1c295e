/*
 * Adapter that, when invoked, tells the controller's bannerCallback that the banner ad was closed.
 */
package com.vk.superapp.advertisement

private class OnBannerClosedLambda(private val controller: AdvertisementControllerImpl) : Function0<Unit> {
    override fun invoke() {
            controller.bannerCallback.onBannerAdClosed()
    }
}
