package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.Configuration
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.addressbook.base.LastSeenManager
import ru.pelraro.ui.addressbook.model.ContactInfo
import ru.pelraro.ui.addressbook.model.LastSeenViewState
import ru.pelraro.ui.fragments.view.AddressViewModel

class ContactInfoInteractorImpl(
    private val dataManager: DataManager,
    private val contactDataManager: ContactDataManager,
    private val featureSupportProvider: FeatureSupportProvider,
    private val lastSeenManager: LastSeenManager,
    private val accountManager: AccountManagerWrapper,
    private val executor: CoroutineExecutor,
    private val configuration: Configuration,
    private val contactInfo: ContactInfo
) : Interactor(), ContactInfoInteractor {

    override val lastSeenChannel: DataChannel<LastSeenViewState> = dataChannel()

    override val isCallAvailable: Boolean
        get() = featureSupportProvider.isSupported()

    override fun onCreate() {
        executor.attachScope(scope)
    }

    override fun getAccountLogin(): String? = dataManager.mailboxContext?.profile?.login

    /** Cached data is published at once; stale data is loaded again and published when it comes. */
    override fun loadLastSeen() {
        if (!lastSeenManager.isDisplayEnabled()) return
        executor.execute { errorHandler, networkErrorHandler ->
            val info = lastSeenManager.getUsersLastSeenInfo(listOf(contactInfo.email))
            lastSeenManager.toViewStates(info.usersInfo)[contactInfo.email]?.let { lastSeenChannel.setValue(it) }
            if (info.emailsForRefresh.isNotEmpty()) {
                lastSeenManager.refreshUsersLastSeenInfo(info.emailsForRefresh, errorHandler, networkErrorHandler)
                val fresh = lastSeenManager.getUsersLastSeenInfo(listOf(contactInfo.email))
                lastSeenManager.toViewStates(fresh.usersInfo)[contactInfo.email]?.let { lastSeenChannel.setValue(it) }
            }
        }
    }

    /** Takes the mute flag loaded for the contact's address into the card's contact info. */
    fun onMutedStateLoaded(addresses: List<AddressViewModel>?) {
        addresses?.firstOrNull { it.email == contactInfo.email }?.let { contactInfo.isMuted = it.isMuted }
    }
}
