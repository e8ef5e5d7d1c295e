/*
 * Connects the accounts-loading interactor to the chooser view. Two subscriptions made at
 * construction cache each accounts state and push it to the view, and a cancelled load closes the
 * screen. A selection is passed to the listener only when it changes the selected login.
 * refreshView redraws from the cache and resets that selection to the active login.
 */
package ru.pelraro.ui.account

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.interactor.LoadAccountsInteractor
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.fragments.adapter.ProfileWrapper

class AccountChooserPresenterImpl(
    private val view: AccountChooserPresenter.View,
    private val accountSelectionListener: AccountSelectionListener,
    interactorFactory: InteractorFactory,
) : AccountChooserPresenter {

    private val loadAccountsInteractor: LoadAccountsInteractor = interactorFactory.loadAccountsInteractor

    /**
     * Changes on every tap that picks a different login, so it can run ahead of activeLogin until
     * a new state or refreshView resets it.
     */
    private var selectedLogin: String? = null

    private var activeLogin: String? = null

    private var accounts: List<ProfileWrapper>? = null

    init {
        loadAccountsInteractor.events.observeValues { event ->
            if (event is LoadAccountsInteractor.LoadingEvent.Cancelled) {
                view.closeScreen()
            }
        }
        loadAccountsInteractor.accountsState.observeValues {
            selectedLogin = it.activeAccount
            activeLogin = it.activeAccount
            accounts = it.accounts
            view.showAccounts(it.accounts, it.activeAccount)
        }
    }

    override fun refreshView() {
        val currentActiveLogin = activeLogin
        val currentAccounts = accounts
        if (currentActiveLogin != null && currentAccounts != null) {
            selectedLogin = currentActiveLogin
            view.showAccounts(currentAccounts, currentActiveLogin)
        } else {
            selectedLogin = null
        }
    }

    override fun selectProfile(mailboxProfile: MailboxProfile) {
        // Tapping the already selected account again does nothing, so the listener hears each
        // change only once.
        if (selectedLogin != mailboxProfile.login) {
            selectedLogin = mailboxProfile.login
            accountSelectionListener.onAccountUpdated(mailboxProfile)
        }
    }

    override fun refreshAccounts() {
        loadAccountsInteractor.updateAccounts()
    }
}
