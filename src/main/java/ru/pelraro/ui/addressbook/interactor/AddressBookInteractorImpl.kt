/*
 * Drives an address book screen by loading contacts into AddressBookCache, joining them with
 * cached last-seen data and publishing the results on four channels: contacts, view state,
 * progress and last-seen. initContacts first emits the cached list, or a progress signal if the
 * cache is empty, and then calls loadContacts(30, true). That load awaits the fetch, replaces the
 * cache, dismisses progress and publishes the fresh list. A contacts resource observer and a
 * last-seen listener start further work; both are attached in onCreate and detached in destroy.
 * All background work runs through the CoroutineExecutor, which is bound to the interactor scope
 * in init.
 */
package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.config.Configuration
import ru.pelraro.data.dao.ResourceObserver
import ru.pelraro.domain.Contact
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.error_resolver.interceptor.NetworkInterceptor
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.addressbook.base.AddressBookCache
import ru.pelraro.ui.addressbook.base.LastSeenCache
import ru.pelraro.ui.addressbook.base.LastSeenManager
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor.ContactsState
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor.LastSeenState
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor.ProgressState
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor.ViewState
import ru.pelraro.ui.addressbook.model.ContactViewState
import ru.pelraro.ui.addressbook.model.LastSeenViewState
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AddressBookInteractorImpl")
open class AddressBookInteractorImpl(
    internal val dataManager: DataManager,
    internal val lastSeenManager: LastSeenManager,
    internal val executor: CoroutineExecutor,
    private val contactDataManager: ContactDataManager,
    configuration: Configuration,
    featureSupportProvider: FeatureSupportProvider
) : Interactor(), AddressBookInteractor {

    /**
     * Only the view state uses stateChannel; the other three are dataChannel instances, and each
     * is returned as-is by its getter below.
     */
    private val contactsChannel = dataChannel<ContactsState>()
    private val viewStateChannel = stateChannel<ViewState>()
    private val progressChannel = dataChannel<ProgressState>()
    private val lastSeenChannel = dataChannel<LastSeenState>()

    /**
     * These configuration values are read once at construction, so this instance does not see
     * configuration changes made later.
     */
    private val accountLogins = configuration.getAccountLoginsConfig().getLogins()
    private val lastSeenEnabled = configuration.getLastSeenConfig().isEnabled()
    private val lastSeenVisible = configuration.getLastSeenConfig().isVisible()
    private val featureEnabled = configuration.isFeatureEnabled()
    private val isSupported = featureSupportProvider.isSupported()

    /**
     * Watches both contact content types; a change or an invalidation calls super and then reloads
     * contacts with the interface's default arguments.
     */
    private val resourceObserver = object : ResourceObserver(Contact.CONTENT_TYPE, Contact.CONTENT_ITEM_TYPE) {
        override fun onChanged() {
            super.onChanged()
            loadContacts()
        }

        override fun onInvalidated() {
            super.onInvalidated()
            loadContacts()
        }
    }

    private val userLastSeenListener = object : LastSeenManager.UserLastSeenListener {
        override fun onUsersLastSeenInfoUpdated(usersLastSeenInfo: UsersLastSeenInfo) {
            // The supplied info is not read here; a closure object that holds this interactor is
            // queued on the executor.
            executor.execute(AddressBookInteractorImplUserLastSeenListenerOnSuccessRefreshClosure1x1(this@AddressBookInteractorImpl))
        }
    }

    init {
        // Every public operation below goes through executor.execute, so the executor is bound to
        // this interactor's scope before any of them can run.
        executor.attachScope(scope)
    }

    override fun updateContacts() {
        // Logins are gathered into a LinkedHashSet, which keeps account order and drops duplicate
        // logins; the last flag is true only when the feature is both enabled and supported.
        getViewState().setValue(ViewState(
            dataManager.accounts.mapTo(LinkedHashSet()) { it.login },
            accountLogins,
            lastSeenEnabled,
            lastSeenVisible,
            lastSeenManager.isRefreshEnabled(),
            featureEnabled && isSupported
        ))
    }

    override fun onCreate() {
        dataManager.registerObserver(resourceObserver)
        lastSeenManager.addListener(userLastSeenListener)
    }

    override fun destroy() {
        // The cache trim is only queued, while the listener and observer are removed straight
        // away, so no new reloads are started after destroy.
        executor.execute { _, _ -> AddressBookCache.trimToLimit() }
        lastSeenManager.removeListener(userLastSeenListener)
        dataManager.unregisterObserver(resourceObserver)
    }

    override fun loadUsersLastSeenInfo(contacts: List<ContactViewState>) {
        executor.execute { errorHandler, networkErrorHandler ->
            if (!lastSeenManager.isRefreshEnabled() || contacts.isEmpty()) {
                return@execute
            }
            val emails = contacts.map { it.contact.email }
            val info = lastSeenManager.getUsersLastSeenInfo(emails)
            // Any last-seen data already known causes the merged list to be published again, and
            // only the emails that the manager marks as stale are refreshed, with this block's
            // error handlers passed along.
            if (info.usersInfo.isNotEmpty()) {
                getLastSeenState().setValue(LastSeenState(getActualContactViewStates()))
            }
            if (info.emailsForRefresh.isNotEmpty()) {
                lastSeenManager.refreshUsersLastSeenInfo(info.emailsForRefresh, errorHandler, networkErrorHandler)
            }
        }
    }

    override fun getViewState(): DataChannel<ViewState> = viewStateChannel

    /**
     * Reads a snapshot of the cached contacts and, when refresh is enabled, a map of last-seen
     * view states keyed by email. For example, with contacts a and b and last-seen data only for
     * a, the result is [ContactViewState(a, stateA), ContactViewState(b)]. When refresh is
     * disabled the map is empty, so every contact gets the single-argument form.
     */
    internal suspend open fun getActualContactViewStates(): List<ContactViewState> {
        val beforeCacheContacts = AddressBookCache.contacts
        val beforeCacheLastSeen = if (lastSeenManager.isRefreshEnabled()) {
            lastSeenManager.toViewStates(LastSeenCache.getAll())
        } else {
            mapOf<String, LastSeenViewState>()
        }

        return beforeCacheContacts.map {
            val lastSeenViewState = beforeCacheLastSeen[it.email]
            if (lastSeenViewState != null) {
                val state = lastSeenViewState
                ContactViewState(it, state)
            } else {
                ContactViewState(it)
            }
        }
    }

    protected suspend open fun fetchContacts(limit: Int) = contactDataManager.getContacts(limit)

    override fun requestUrgentSync(authority: String) {
        executor.execute { _, _ -> dataManager.clearAccountCache(authority) }
    }

    override fun getLastSeenState(): DataChannel<LastSeenState> = lastSeenChannel

    override fun getProgressState(): DataChannel<ProgressState> = progressChannel

    override fun getContactsState(): DataChannel<ContactsState> = contactsChannel

    override fun loadContacts(limit: Int, isFirstLoad: Boolean) {
        executor.execute { errorHandler, networkErrorHandler ->
            val result = fetchContacts(limit)!!
            // The awaited future result passes through the network interceptor, together with the
            // fetch command, and then through the error interceptor; the final value is the
            // contact list.
            val contacts: List<Contact> = InterceptorDelegate
                .of(result.future.await())
                .applyInterceptor(NetworkInterceptor(networkErrorHandler, result.command))
                .mapInterceptor(ErrorInterceptor(errorHandler))
                .value

            // The cache must be replaced first, because getActualContactViewStates reads
            // AddressBookCache.contacts.
            AddressBookCache.replaceContacts(contacts)
            val actualElements = getActualContactViewStates()
            getProgressState().setValue(ProgressState.DismissProgress)
            getContactsState().setValue(ContactsState.NetworkState(actualElements))
            // After the limited result has been published, a first load starts one more
            // loadContacts call with limit 0, relying on that call's default isFirstLoad.
            if (isFirstLoad) {
                loadContacts(0)
            }
        }
    }

    override fun initContacts() {
        executor.execute { _, _ ->
            getActualContactViewStates().let {
                // A non-empty cache is shown at once; otherwise the progress indicator is shown
                // until the load dismisses it. The limited load starts in both cases.
                if (!it.isEmpty()) {
                    getContactsState().setValue(ContactsState.CacheState(it))
                } else {
                    getProgressState().setValue(ProgressState.ShowProgress)
                }
                loadContacts(30, true)
            }
        }
    }

    companion object {
        private val log = Log.getLog(AddressBookInteractorImpl::class.java)
    }
}
