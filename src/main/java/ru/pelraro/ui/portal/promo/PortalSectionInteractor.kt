package ru.pelraro.ui.portal.promo

import ru.pelraro.march.channel.DataChannel

interface PortalSectionInteractor {
    /**
     * Published on sectionChannel each time the interactor recomputes visibility.
     */
    sealed class SectionState {
        object ShowSection : SectionState()
        object HideSection : SectionState()
    }
    /**
     * Published on promoChannel in response to handleClick.
     */
    sealed class PromoState {
        object ShowPromo : PromoState()
        object ShowPortalMode : PromoState()
    }

    /**
     * Data-channel with [PortalSectionInteractor.SectionState], which tells whether the section
     * should be shown for the required services, mail features and the current portal state.
     */
    val sectionChannel: DataChannel<SectionState>

    /**
     * Data-channel with [PortalSectionInteractor.PromoState], which indicates
     * what actions presenter/view has to take: open Portal Promo dialog or simply activate the portal mode.
     */
    val promoChannel: DataChannel<PromoState>

    /**
     * Activates the portal mode, passing the configured app id if there is one.
     */
    fun openPortal()

    /**
     * Decides between the promo dialog and direct activation and publishes the result on
     * promoChannel; it does not open anything itself.
     */
    fun handleClick()
}
