/*
 * Drives the accounts popup from the load-accounts interactor and reports each step to analytics.
 * setShowingRequired starts loading and may reopen the popup. handleBackPressed opens it when the
 * config allows, and the state observer refreshes it while open until an account is picked. A
 * cancelled load closes the popup, and a selection closes it and passes the account to the
 * selection listener.
 */
package ru.pelraro.ui.popup.accs

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.interactor.LoadAccountsInteractor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.fragments.adapter.ProfileWrapper
import ru.pelraro.ui.popup.PopupContract

class AccountsPopupPresenterImpl(
    interactorFactory: InteractorFactory,
    private val view: AccountsPopupPresenter.View,
    private val dataManager: DataManager,
    private val accountSelectionListener: AccountSelectionListener,
    private val accountsPopupConfig: Configuration.AccountPopupConfig,
    private val analytics: MailAppAnalytics
) : AccountsPopupPresenter {

    private val loadAccountsInteractor = interactorFactory.getLoadAccountsInteractor()
    /**
     * Set on the first selection and never cleared, so this presenter ignores all later state
     * updates.
     */
    private var accountSelected = false

    init {
        loadAccountsInteractor.getLoadingEvents().observe {
            // A cancelled load closes the popup with animation.
            if (it is LoadAccountsInteractor.LoadingEvent.Cancelled) {
                view.requestDismiss(true)
            }
        }
        loadAccountsInteractor.getAccountsState().observe {
            // Refreshes are skipped while the popup is hidden or after a selection, and they never
            // animate.
            if (view.isPopupShowing() && !accountSelected) {
                view.updateAccounts(it.accounts, it.activeLogin, false)
                trackAccountsUpdated()
            }
        }
    }

    private fun getAccounts(): List<ProfileWrapper> {
        // Returns an empty list until the interactor has produced a state.
        return loadAccountsInteractor.getAccountsState().value?.accounts ?: arrayListOf()
    }

    override fun setShowingRequired(showingRequired: Boolean) {
        loadAccountsInteractor.loadAccounts()
        // Opening uses the state as it is right now, which may still be empty. Later values reach
        // the view through the observer. Without a last sync token the popup is not opened.
        val activeLogin = dataManager.getLastSyncToken()
        if (showingRequired && activeLogin != null) {
            view.showAccounts(getAccounts(), activeLogin, false)
        }
    }

    override fun handleBackPressed(): Boolean {
        val accountWrappersList = getAccounts()
        val activeLogin = dataManager.getLastSyncToken()

        // The popup opens only when the config is on, there are at least getAccountsCount
        // accounts, and a token exists. For example, with a threshold of 2, one account returns
        // false and the caller handles back itself.
        if (accountsPopupConfig.isEnabled() && accountWrappersList.size >= accountsPopupConfig.getAccountsCount() && activeLogin != null) {
            view.showAccounts(accountWrappersList, activeLogin, true)
            val hasUnreadMails = accountWrappersList.isNotEmpty() && accountWrappersList.any { it.unreadCounter > 0L }
            trackAccountsView(accountWrappersList.size, hasUnreadMails)
            return true
        }
        return false
    }

    override fun onAccountSelected(account: MailboxProfile?) {
        // Set before the dismiss request, so state updates that arrive during dismissal are
        // ignored.
        accountSelected = true
        view.requestDismiss(true)
        // The index is -1 when the account is null or not listed. Then getOrNull gives null,
        // unread counts as false, and -1 is tracked as the position.
        val index = getAccounts().indexOfFirst {
            it.login == account?.login
        }
        val hasUnreadMails = (getAccounts().getOrNull(index)?.unreadCounter ?: 0L) > 0L
        trackAccountClicked(index, hasUnreadMails)
        // The listener is notified last, after the dismiss request and the tracking.
        accountSelectionListener.onAccountUpdated(account)
    }

    private fun trackAccountClicked(position: Int, hasUnreadMails: Boolean) {
        analytics.accountsPopupAccountClicked(position, hasUnreadMails)
    }

    private fun trackAccountsUpdated() {
        analytics.accountsPopupAccountsUpdated()
    }

    private fun trackAccountsView(accountsCount: Int, hasUnreadMails: Boolean) {
        analytics.accountsPopupView(accountsCount, hasUnreadMails)
    }

    override fun onCancel(way: PopupContract.CancelWay) {
        // Only records how the popup was cancelled. Closing it is left to the view.
        analytics.accountsPopupCancelled(way.toString())
    }
}
