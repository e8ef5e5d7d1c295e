package ru.pelraro.kaspersky

import android.content.Context
import ru.pelraro.dependencies.AppModuleEntryPoint

/**
 * Carries the promo's clicks to the Kaspersky interactor and analytics of the application.
 */
class KasperskyViewImpl(context: Context) : KasperskyViewModel.View {

    private val appContext = context.applicationContext

    private val interactor: KasperskyInteractor
        get() = AppModuleEntryPoint.resolveKasperskyInteractor(appContext)

    private val analytics: KasperskyAnalytics
        get() = AppModuleEntryPoint.resolveKasperskyAnalytics(appContext)

    override fun onPromoShown(promoType: String) {
        interactor.onPromoShown(promoType)
        analytics.onKasperskyPromoShown(promoType)
    }

    override fun onPromoDismissed(promoType: String) {
        analytics.onKasperskyPromoDismissed(promoType)
    }

    override fun onEnableClicked(promoType: String) {
        analytics.onKasperskyPromoEnabledClicked(promoType)
        interactor.enable()
    }
}
