/*
 * Loads cross-promotion ads behind an access request and publishes the result on a data channel.
 * Loading goes through the accessor and then the ads manager, which answers through a listener
 * that emits Success. A cancelled access emits Cancelled instead. Banner clicks are reported to
 * analytics first and then to the ads manager.
 */
package ru.pelraro.interactor

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.mytarget.MyTargetAdsManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.adapter.AppWallBanner
import ru.pelraro.ui.fragments.adapter.MyTargetSection
import ru.pelraro.ui.mytarget.MyTargetAdsAnalytics

class CrossPromoInteractorImpl(
    mailAnalytics: MailAppAnalytics,
    private val adsManager: MyTargetAdsManager,
    private val accessor: InteractorAccessor
) : Interactor(), CrossPromoInteractor {

    override val loadingAdsChannel: DataChannel<CrossPromoInteractor.LoadingAdsEvent> =
        dataChannel<CrossPromoInteractor.LoadingAdsEvent>()

    private val analytics = MyTargetAdsAnalytics(mailAnalytics)

    override fun onBannerClick(banner: AppWallBanner, position: Int) {
        analytics.onAppBannerClick(banner.appwallBanner, position, banner.slotId)
        adsManager.onBannerClicked(banner.slotId, banner.appwallBanner)
    }

    override fun loadAds() {
        accessor.requestAccess(onCancelled = {
            loadingAdsChannel.setValue(CrossPromoInteractor.LoadingAdsEvent.Cancelled)
            return@requestAccess true
        }) {
            adsManager.loadAds(loadAdsListener)
        }

    }

    /**
     * Initialised at construction, before loadAds can be called, so the request lambda finds it
     * set.
     */
    private val loadAdsListener = object : MyTargetAdsManager.LoadAdsListener {

        override fun onCompleted(sections: List<MyTargetSection>?) {
            // A null result emits no event at all.
            sections?.let { loadingAdsChannel.setValue(CrossPromoInteractor.LoadingAdsEvent.Success(it)) }
        }
    }
}
