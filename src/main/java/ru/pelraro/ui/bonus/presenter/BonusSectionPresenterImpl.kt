/*
 * Drives the bonus section entry point. On its first showing it subscribes to the current account
 * channel. Each account update then shows the promo from BonusManager when the bonus feature is
 * enabled, or hides it otherwise. Clicks open bonuses and clear promotions, and highlight changes
 * only go to analytics.
 */
package ru.pelraro.ui.bonus.presenter

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.CurrentAccountStateInteractor
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.bonus.BonusManager

class BonusSectionPresenterImpl(
    interactorFactory: InteractorFactory,
    analytics: MailAppAnalytics,
    private val view: BonusSectionPresenter.View,
    private val bonusManager: BonusManager
) : BonusSectionPresenter {

    private val analytics: BonusSectionAnalytics = BonusSectionAnalytics(analytics)
    private val accountInteractor: CurrentAccountStateInteractor = interactorFactory.currentAccountStateInteractor
    private var isObservingAccount = false

    private fun applyAccount(login: String, firstName: String?, lastName: String?) {
        if (bonusManager.isBonusFeatureEnabled()) {
            view.showPromo(bonusManager.getPromoInfo())
        } else {
            view.hidePromo()
        }
    }

    /**
     * The first call adds an observer to the channel; later calls reuse it and only refresh.
     */
    override fun onSectionShown() {
        if (!isObservingAccount) {
            isObservingAccount = true
            accountInteractor.accountInfoChannel.observe { applyAccount(it.login, it.firstName, it.lastName) }
        }
        // Runs on every showing, after the one-time subscription above, so refreshed account info
        // can run applyAccount again.
        accountInteractor.refresh()
    }

    /**
     * Promotions are cleared after the view starts opening bonuses, and onBonusOpened is called
     * last.
     */
    override fun onClicked() {
        view.openBonuses()
        bonusManager.clearPromotions()
        view.onBonusOpened()
    }

    /**
     * The highlight only reaches analytics as an offline-opened event and does not change the
     * view.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
        analytics.sendOfflineOpened(isHighlighted)
    }

    private class BonusSectionAnalytics(private val analytics: MailAppAnalytics) : BonusSectionPresenter.Analytics {
        fun sendOfflineOpened(highlighted: Boolean) = analytics.sendBonusOfflineOpenedAnalytic(highlighted)
    }

}
