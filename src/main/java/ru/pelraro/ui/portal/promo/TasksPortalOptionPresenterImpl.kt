/*
 * Connects the portal section view to its interactor. Section states become show or hide calls on
 * the view. Click results become either the promo sheet or direct portal activation, and each is
 * reported to analytics with a flag. Clicks only reach the interactor, and all effects on the view
 * come back through the two channel observers set up in init.
 */
package ru.pelraro.ui.portal.promo

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "TasksPortalOptionPresenterImpl")
class TasksPortalOptionPresenterImpl(
    interactorFactory: InteractorFactory,
    private val view: TasksPortalOptionPresenter.View,
    private val analytics: MailAppAnalytics,
    portalPromoData: PortalPromoData
): TasksPortalOptionPresenter {
    private val interactor =
        interactorFactory.getPortalSectionInteractor(portalPromoData, "TasksSection")

    init {
        interactor.sectionChannel.observeValues {
            when(it) {
                is PortalSectionInteractor.SectionState.ShowSection -> view.showSection()
                is PortalSectionInteractor.SectionState.HideSection -> view.hideSection()
                else -> { // no-op
                }
            }
        }
        interactor.promoChannel.observeValues { when(it) {
            is PortalSectionInteractor.PromoState.ShowPromo -> {
                log.i("Showing promo dialog")
                view.showPromoSheet()
                analytics.sendPromotePortalOnClickTodoItem(true)
            }
            is PortalSectionInteractor.PromoState.ShowPortalMode -> {
                log.i("Activating portal mode immediately")
                analytics.sendPromotePortalOnClickTodoItem(false)
                interactor.openPortal()
            }
        } }
    }

    override fun onClick() {
        log.i("onClick!")
        interactor.handleClick()
    }

    companion object {
        private val log = Log.getLog(TasksPortalOptionPresenterImpl::class.java)
    }
}
