package ru.pelraro.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.fragments.adapter.ProfileWrapper

/**
 * The accounts on the device with their unread counts, for the account chooser and popup.
 */
interface LoadAccountsInteractor {

    sealed class LoadingEvent {
        object Started : LoadingEvent()
        object Completed : LoadingEvent()
        /** Loading could not finish (e.g. the data manager is not ready); screens close then. */
        object Cancelled : LoadingEvent()
    }

    class AccountsState(val accounts: List<ProfileWrapper>, val activeLogin: String) {
        val activeAccount: String
            get() = activeLogin
    }

    @get:JvmName("getEventsChannel")
    val events: DataChannel<LoadingEvent>

    fun getLoadingEvents(): DataChannel<LoadingEvent>

    @get:JvmName("getAccountsStateChannel")
    val accountsState: DataChannel<AccountsState>

    fun getAccountsState(): DataChannel<AccountsState>

    fun loadAccounts()

    fun updateAccounts()
}
