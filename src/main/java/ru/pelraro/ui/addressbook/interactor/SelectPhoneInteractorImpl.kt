package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.config.Configuration
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.addressbook.base.LastSeenManager
import ru.pelraro.ui.addressbook.model.ContactViewState

/** The address book reduced to the contacts that have at least one phone. */
class SelectPhoneInteractorImpl(
    contactDataManager: ContactDataManager,
    dataManager: DataManager,
    featureSupportProvider: FeatureSupportProvider,
    lastSeenManager: LastSeenManager,
    executor: CoroutineExecutor,
    configuration: Configuration
) : AddressBookInteractorImpl(dataManager, lastSeenManager, executor, contactDataManager, configuration, featureSupportProvider) {

    override suspend fun getActualContactViewStates(): List<ContactViewState> =
        super.getActualContactViewStates().filter { !it.contact.phones.isNullOrEmpty() }
}
