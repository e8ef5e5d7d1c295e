/*
 * Decides whether the portal section is shown and what a click on it leads to, and publishes each
 * decision to a data channel instead of acting on it directly. The section state is computed in
 * onCreate and again on every mailbox context change. The listener registered in onCreate is
 * removed in onDestroy. A click only publishes a promo state; entering portal mode happens through
 * openPortal, which the presenter calls for ShowPortalMode.
 */
package ru.pelraro.ui.portal.promo

import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.portal.DualModeService
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.portal.PortalManager

class PortalSectionInteractorImpl(
    private val dataManager: DataManager,
    private val portalManager: PortalManager,
    private val featureSupportProvider: FeatureSupportProvider,
    private val portalPromoData: PortalPromoData
) : PortalSectionInteractor, Interactor(), DataManager.ContextChangedListener {
    override val sectionChannel: DataChannel<PortalSectionInteractor.SectionState> = dataChannel()

    override val promoChannel: DataChannel<PortalSectionInteractor.PromoState> = dataChannel()

    private fun updateSectionState() {
        // Kotlin's all returns true on an empty list, so when there are no dependent services or
        // features, only isPortalInteractive decides the state.
        val handledAllServices = portalPromoData.dependentServices
            .all { isServiceAvailable(it) }
        val handledAllFeatures = portalPromoData.dependentMailFeatures
            .all { featureSupportProvider.isFeatureSupported(it) }

        if (handledAllServices && handledAllFeatures && portalManager.isPortalInteractive) {
            sectionChannel.setValue(PortalSectionInteractor.SectionState.ShowSection)
        } else {
            sectionChannel.setValue(PortalSectionInteractor.SectionState.HideSection)
        }
    }

    override fun openPortal() {
        when {
            // A null or empty app id falls back to the no-argument call rather than passing an
            // empty id.
            portalPromoData.activateAppId.isNullOrEmpty() -> portalManager.activatePortalMode()
            else -> portalManager.activatePortalMode(portalPromoData.activateAppId)
        }
    }

    override fun handleClick() {
        if (portalManager.isServiceModeEnabled) {
            promoChannel.setValue(PortalSectionInteractor.PromoState.ShowPromo)
        } else {
            promoChannel.setValue(PortalSectionInteractor.PromoState.ShowPortalMode)
        }
    }

    override fun onCreate() {
        // Computing the state before registering gives the channel a value before any context
        // change arrives.
        updateSectionState()
        dataManager.addContextListener(this)
    }

    /**
     * A null service sets no requirement, so it counts as available.
     */
    private fun isServiceAvailable(service: DualModeService?) =
        service == null || portalManager.serviceModeResolver.isServiceInDualMode(service)

    override fun onContextChanged(newValue: MailboxContext?) {
        updateSectionState()
    }

    override fun onDestroy() {
        dataManager.removeContextListener(this)
    }
}
