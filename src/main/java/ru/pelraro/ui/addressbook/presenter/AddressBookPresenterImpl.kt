package ru.pelraro.ui.addressbook.presenter

import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor
import ru.pelraro.ui.addressbook.interactor.factory.AddressBookInteractorFactory
import ru.pelraro.ui.addressbook.model.ContactViewState

/**
 * Shows the cached contacts at once and the loaded ones when they arrive; last-seen data is asked
 * for the contacts on screen.
 */
class AddressBookPresenterImpl(
    interactorFactory: AddressBookInteractorFactory,
    private val view: AddressBookPresenter.View,
    private val permissionsDelegate: AddressBookPresenter.PermissionsDelegate
) : AddressBookPresenter {

    private val interactor: AddressBookInteractor = interactorFactory.createInteractor()
    private var started = false

    init {
        interactor.getViewState().observeValues {
            view.showViewState(
                it.accounts, it.callableDomains, it.isEmailToMyselfSuggestionEnabled,
                it.isShowEmailLineInAddressBook, it.isWithLastSeenInfo, it.isWithCallsPromoPlate
            )
        }
        interactor.getProgressState().observeValues {
            when (it) {
                AddressBookInteractor.ProgressState.ShowProgress -> view.showProgress()
                AddressBookInteractor.ProgressState.DismissProgress -> view.hideProgress()
            }
        }
        interactor.getContactsState().observeValues {
            when (it) {
                is AddressBookInteractor.ContactsState.CacheState -> view.showContacts(it.contacts)
                is AddressBookInteractor.ContactsState.NetworkState -> {
                    view.showContacts(it.contacts)
                    if (it.contacts.isEmpty()) view.showEmptyState()
                }
            }
        }
        interactor.getLastSeenState().observeValues { view.showLastSeen(it.contacts) }
    }

    override fun start() {
        interactor.updateContacts()
        if (!started) {
            started = true
            interactor.initContacts()
        } else {
            interactor.loadContacts()
        }
        if (permissionsDelegate.hasPermission(Permission.READ_CONTACTS)) {
            view.showPermissionRequest()
        }
    }

    override fun onContactsChanged(contacts: List<ContactViewState>) {
        interactor.loadUsersLastSeenInfo(contacts)
    }

    override fun onSearchClicked() {
        view.openSearch()
    }
}
