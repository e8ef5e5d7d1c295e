/*
 * Drives the portal option in the account settings list through a portal section interactor keyed
 * "PortalSection". Its flow matches the calendar presenter: section states toggle visibility, and
 * clicks go to the interactor. The promo channel then chooses between showing the promo and
 * opening the portal at once.
 */
package ru.pelraro.ui.portal.promo

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "PortalOptionPresenterImpl")
class PortalOptionPresenterImpl (
    interactorFactory: InteractorFactory,
    private val view: PortalOptionPresenter.View,
    private val analytics: MailAppAnalytics
) : PortalOptionPresenter {

    companion object {
        private val log = Log.getLog(PortalOptionPresenterImpl::class.java)
    }

    /**
     * The promo data lists only MailFeature.parentChildNegated, with dependentServices empty and
     * activateAppId null. Must stay above init because of declaration-order initialization.
     */
    private val interactor = interactorFactory.getPortalSectionInteractor(
        PortalPromoData(dependentMailFeatures = listOf(MailFeature.parentChildNegated)),
        "PortalSection"
    )

    init {
        interactor.sectionChannel.observe {
            if (it is PortalSectionInteractor.SectionState.ShowSection) {
                view.showSection()
            } else if (it is PortalSectionInteractor.SectionState.HideSection) {
                view.hideSection()
            }
        }

        interactor.promoChannel.observe {
            if (it is PortalSectionInteractor.PromoState.ShowPromo) {
                log.i("Showing promo dialog")
                view.showPromo()
                // Reports true when the promo is shown and false when the portal opens directly.
                analytics.onPortalOptionInAccountsMenuClicked(true)
            } else if (it is PortalSectionInteractor.PromoState.ShowPortalMode) {
                log.i("Activating portal mode immediately")
                analytics.onPortalOptionInAccountsMenuClicked(false)
                interactor.openPortal()
            }
        }
    }

    override fun onClick() {
        log.i("onClick!")
        interactor.handleClick()
    }
}
