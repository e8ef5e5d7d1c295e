package ru.pelraro.ui.addressbook.presenter

import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.addressbook.model.ContactViewState

/** The address book list: contacts, their last-seen data and the search entry. */
interface AddressBookPresenter {

    interface View {
        fun showViewState(
            accounts: Set<String>,
            callableDomains: Set<String>,
            isEmailToMyselfSuggestionConfigEnabled: Boolean,
            isShowEmailLineInAddressBook: Boolean,
            isWithLastSeenInfo: Boolean,
            isWithCallsPromoPlate: Boolean
        )

        fun showContacts(contacts: List<ContactViewState>)
        fun showLastSeen(contacts: List<ContactViewState>)
        fun showPermissionRequest()
        fun openSearch()
        fun showProgress()
        fun hideProgress()
        fun showEmptyState()
    }

    /** Tells whether the screen still has to ask for a permission. */
    interface PermissionsDelegate {
        fun hasPermission(permission: Permission): Boolean
    }

    fun start()
    fun onContactsChanged(contacts: List<ContactViewState>)
    fun onSearchClicked()
}
