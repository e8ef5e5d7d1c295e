/*
 * Implements the ad presenter. onStart subscribes to the interactor's loading events, then asks
 * SignalActionController to run the load for good connection quality. Successful results go to the
 * view. openSlot and updateBanner only forward to the view and the interactor.
 */
package ru.pelraro.ui.mytarget.presenter

import android.content.Context
import com.facebook.network.connectionclass.ConnectionQuality
import java.util.concurrent.Callable
import ru.pelraro.interactor.CrossPromoInteractor
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.ui.fragments.adapter.AppWallBanner
import ru.pelraro.ui.fragments.adapter.MyTargetSection
import ru.pelraro.util.signal_indicator.SignalActionController

class MyTargetAdsPresenterImpl(interactorFactory: InteractorFactory,
                               private val view: MyTargetAdsPresenter.View,
                               private val context: Context) : MyTargetAdsPresenter {

    /**
     * One interactor from the factory serves loading and click reporting.
     */
    private val interactor = interactorFactory.getCrossPromoInteractor()

    override fun onStart() {
        // The subscription is registered before loadAds is requested below.
        interactor.loadingAdsChannel.observe {
                when (it) {
                    is CrossPromoInteractor.LoadingAdsEvent.Success -> {
                        // Success carries the loaded sections, which are passed to the view
                        // unchanged.
                        showSections(it.ads)
                    }
                    is CrossPromoInteractor.LoadingAdsEvent.Cancelled -> {
                        isViewActive()
                    }
                }
        }
        // Loads the ads once the connection quality is good
        SignalActionController.Builder<Void>(context)
                .putCallable(ConnectionQuality.GOOD, Callable {
                    interactor.loadAds()
                    null
                })
                .build().execute()
    }

    private fun showSections(sections: List<MyTargetSection>?) {
        view.showSections(sections)
    }

    private fun isViewActive() = view.isViewActive()

    override fun openSlot(slotId: Int, title: String) {
        view.openSlot(slotId, title)
    }

    override fun updateBanner(banner: AppWallBanner, position: Int) {
        // Banner clicks are reported to the interactor together with their list position.
        interactor.onBannerClick(banner, position)
    }

}
