/*
 * Defines the address-book screen's data source. It publishes settings, progress, contact lists
 * and last-seen info on separate DataChannels, and takes commands to load, refresh and sync
 * contacts.
 */
package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.addressbook.model.ContactViewState

interface AddressBookInteractor {

    companion object;

    data class ViewState(
            val accounts: Set<String>,
            val callableDomains: Set<String>,
            val isEmailToMyselfSuggestionEnabled: Boolean,
            val isShowEmailLineInAddressBook: Boolean,
            val isWithLastSeenInfo: Boolean,
        val isWithCallsPromoPlate: Boolean,
    )

    sealed class ProgressState {
        object ShowProgress : ProgressState()
        object DismissProgress : ProgressState()
    }

    /**
     * Labels a contact list as coming from the network or from the cache, so a receiver can handle
     * the two differently.
     */
    sealed class ContactsState {
        data class NetworkState(val contacts: List<ContactViewState>) : ContactsState()
        data class CacheState(val contacts: List<ContactViewState>) : ContactsState()
    }

    data class LastSeenState(val contacts: List<ContactViewState>)

    fun getViewState(): DataChannel<ViewState>

    fun getProgressState(): DataChannel<ProgressState>

    fun getContactsState(): DataChannel<ContactsState>

    fun getLastSeenState(): DataChannel<LastSeenState>

    /**
     * With no arguments, the call passes limit 0 and isFirstLoad false.
     */
    fun loadContacts(limit: Int = 0, isFirstLoad: Boolean = false)

    /**
     * Takes the contacts to query. Results are expected on getLastSeenState rather than as a
     * return value.
     */
    fun loadUsersLastSeenInfo(contacts: List<ContactViewState>)

    fun updateContacts()

    fun requestUrgentSync(authority: String)

    fun initContacts()

    fun destroy()
}
