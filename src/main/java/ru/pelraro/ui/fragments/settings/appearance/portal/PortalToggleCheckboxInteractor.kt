/*
 * Backs the portal mode checkbox, and onCreate publishes whether the portal is loaded. toggle
 * switches portal mode off when it is loaded. Otherwise it shows a promo instead of activating
 * when service mode is on, and activates portal mode in every other case.
 */
package ru.pelraro.ui.fragments.settings.appearance.portal

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.portal.PortalManager
import ru.pelraro.settings.items.checkbox.CheckboxInteractor
import ru.pelraro.ui.promosheet.PortalPromoDialogWrapper

class PortalToggleCheckboxInteractor(
    private val promoDialogWrapper: PortalPromoDialogWrapper,
    private val analytics: MailAppAnalytics,
    private val portalManager: PortalManager
) : Interactor(), CheckboxInteractor {

    private val stateChannel = dataChannel<Boolean>()
    private val errorMessage: DataChannel<Int> = dataChannel()

    override fun getStateChannel(): DataChannel<Boolean> = stateChannel

    override fun getErrorMessage(): DataChannel<Int> = errorMessage

    override fun toggle() {
        val portalEnabled = isPortalEnabled()
        when {
            portalEnabled -> portalManager.deactivatePortalMode()
            portalManager.isServiceModeEnabled -> promoDialogWrapper.showPromo()
            else -> portalManager.activatePortalMode()
        }
        // Reports the intended new state, so a click that only opens the promo is still logged as
        // enabling.
        analytics.onPortalEnableButtonInSettingsClicked(!portalEnabled)
    }

    private fun isPortalEnabled() = portalManager.isPortalLoaded

    override fun onCreate() {
        // Set only here, since toggle does not push a new value to this channel.
        stateChannel.setValue(isPortalEnabled())
    }
}
