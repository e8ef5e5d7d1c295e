package ru.pelraro.interactor

import ru.pelraro.domain.Contact
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.error_resolver.interceptor.NetworkInterceptor
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

/**
 * Reads the most written-to contacts of the account from the local contacts store.
 */
class MostPriorityContactsInteractorImpl(
    private val dataManager: DataManager,
    private val contactDataManager: ContactDataManager,
    private val executor: CoroutineExecutor,
    private val account: String?,
) : Interactor(), MostPriorityContactsInteractor {

    private val stateChannel: DataChannel<MostPriorityContactsInteractor.MostPriorityContactsState> = dataChannel()

    override fun onCreate() {
        super.onCreate()
        executor.attachScope(scope)
    }

    override fun stateObservable() = stateChannel

    override fun requestContacts(count: Int) {
        if (count <= 0) {
            stateChannel.setValue(MostPriorityContactsInteractor.MostPriorityContactsState(account, emptyList()))
            return
        }
        executor.execute { errorHandler, networkErrorHandler ->
            val result = contactDataManager.getRecentContacts(count) ?: return@execute
            val contacts: List<Contact> = InterceptorDelegate
                .of(result.future.await())
                .applyInterceptor(NetworkInterceptor<List<Contact>>(networkErrorHandler, result.command))
                .mapInterceptor(ErrorInterceptor<List<Contact>>(errorHandler))
                .value
            stateChannel.setValue(MostPriorityContactsInteractor.MostPriorityContactsState(account, contacts))
        }
    }
}
