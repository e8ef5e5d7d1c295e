/*
 * Drives the calendar option through a portal section interactor created for the given promo data
 * and the "CalendarSection" key. Section states switch the option's visibility. Clicks go to the
 * interactor, whose promo channel then chooses between showing the promo and opening the portal at
 * once, and analytics records which path was taken.
 */
package ru.pelraro.ui.portal.promo

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CalendarPortalOptionPresenterImpl")
class CalendarPortalOptionPresenterImpl (
    interactorFactory: InteractorFactory,
    private val view: CalendarPortalOptionPresenter.View,
    private val analytics: MailAppAnalytics,
    portalPromoData: PortalPromoData
) : CalendarPortalOptionPresenter {

    companion object {
        private val log = Log.getLog(CalendarPortalOptionPresenterImpl::class.java)
    }

    /**
     * Must stay above init because Kotlin initializes properties and init blocks in declaration
     * order.
     */
    private val interactor = interactorFactory.getPortalSectionInteractor(portalPromoData,"CalendarSection")

    init {
        interactor.sectionChannel.observe {
            // States other than ShowSection and HideSection are ignored, so the view is not called
            // for them.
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
                // The flag is true here and false on the direct portal path, so each promo outcome
                // reports one of the two values.
                analytics.sendPromotePortalOnClickCalendarItem(true)
            } else if (it is PortalSectionInteractor.PromoState.ShowPortalMode) {
                log.i("Activating portal mode immediately")
                analytics.sendPromotePortalOnClickCalendarItem(false)
                interactor.openPortal()
            }
        }
    }

    override fun onClick() {
        log.i("onClick!")
        // The presenter takes no other action on click; any visible result comes from what the
        // interactor publishes on promoChannel.
        interactor.handleClick()
    }
}
