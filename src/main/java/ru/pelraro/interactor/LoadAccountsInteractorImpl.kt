package ru.pelraro.interactor

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.adapter.ProfileWrapper

/**
 * Reads the accounts from the data manager, and again whenever an account is added or removed.
 */
class LoadAccountsInteractorImpl(
    private val dataManager: DataManager,
    private val accessor: InteractorAccessor,
) : Interactor(), LoadAccountsInteractor, DataManager.AccountsListChangeListener {

    private val events: DataChannel<LoadAccountsInteractor.LoadingEvent> = dataChannel()

    private val accountsState: DataChannel<LoadAccountsInteractor.AccountsState> = dataChannel()

    override fun getEvents() = events

    override fun getLoadingEvents() = events

    override fun getAccountsState() = accountsState

    override fun onCreate() {
        super.onCreate()
        dataManager.registerAccountsListListener(this)
        loadAccounts()
    }

    override fun loadAccounts() {
        events.setValue(LoadAccountsInteractor.LoadingEvent.Started())
        val manager = dataManager as? CommonDataManager
        if (manager == null) {
            events.setValue(LoadAccountsInteractor.LoadingEvent.Cancelled())
            return
        }
        val accounts = manager.listProfiles().map { profile -> wrap(manager, profile) }
        accountsState.setValue(LoadAccountsInteractor.AccountsState(accounts, manager.lastSyncToken.orEmpty()))
        events.setValue(LoadAccountsInteractor.LoadingEvent.Completed())
    }

    override fun updateAccounts() = loadAccounts()

    override fun onAccountAdded(profile: MailboxProfile) = loadAccounts()

    override fun onAccountRemoved(profile: MailboxProfile) = loadAccounts()

    private fun wrap(manager: CommonDataManager, profile: MailboxProfile): ProfileWrapper =
        ProfileWrapper(
            profile,
            manager.getAccountDisplayName(profile.login).orEmpty().ifBlank { profile.login },
            manager.getUnreadCount(profile.login).toLong(),
            manager.isProfileAuthorized(profile),
            false,
            false,
            null,
        )
}
