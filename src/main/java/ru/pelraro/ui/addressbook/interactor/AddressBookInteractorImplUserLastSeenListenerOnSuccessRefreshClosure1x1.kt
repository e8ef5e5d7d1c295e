package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.error_resolver.AccessNetworkErrorHandler

/** After a last-seen refresh, publishes the contact list again with the fresh data. */
internal class AddressBookInteractorImplUserLastSeenListenerOnSuccessRefreshClosure1x1(
    private val interactor: AddressBookInteractorImpl
) : suspend (AccessErrorExceptionHandler, AccessNetworkErrorHandler) -> Unit {

    override suspend fun invoke(errorHandler: AccessErrorExceptionHandler, networkErrorHandler: AccessNetworkErrorHandler) {
        interactor.getLastSeenState().setValue(AddressBookInteractor.LastSeenState(interactor.getActualContactViewStates()))
    }
}
