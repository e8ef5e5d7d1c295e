/*
 * Builds and owns the search component that the portal host shows as a fragment. registerFeatures
 * starts initialization on a shared executor, where doInit assembles a Metasearch through its
 * builder from SearchHost flags, navigator callbacks, analytics and an optional offline mail
 * cache, then subscribes it to account changes. createFragment later reads that instance together
 * with a capability set worked out from the host flags at call time, so it needs doInit to have
 * finished first.
 */
package ru.pelraro.search

import android.app.Application
import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import ru.pelraro.portal.app.adapter.SingleAppAdapter
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.app.adapter.di.FeatureRegistrar
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.search.common.analytics.AnalyticsCallback
import ru.pelraro.search.metasearch.Metasearch
import ru.pelraro.search.metasearch.data.cache.MailCache
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.provider.SearchCacheProvider
import ru.pelraro.search.metasearch.data.provider.SearchQidProvider
import ru.pelraro.search.metasearch.ui.OpenedFrom
import ru.pelraro.search.metasearch.ui.mailfilters.AdvancedMailFiltersCallback
import ru.pelraro.search.metasearch.ui.search.ContactsCallsCallback
import ru.pelraro.search.offline.SearchCacheDelegate
import ru.pelraro.search.offline.MailOfflineCacheDelegateImpl
import ru.pelraro.search.offline.configurator.MailOfflineSearchConfigurator
import ru.pelraro.search.offlinecache.MailOfflineCache
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

class SearchAppAdapter(internal var searchHost: SearchHost) : SingleAppAdapter {

    private lateinit var logger: Logger

    @Volatile
    private lateinit var metasearch: Metasearch

    private fun createContactsCallback(context: Context): ContactsCallsCallback {
        return ContactsCallsCallbackImpl(context, searchHost.getCallsFacilityProvider(), "Metasearch")
    }

    internal fun doInit(context: Context) {
        logger = Portal.getLogger("Search").createLogger("SearchApp")
        val authManager = Portal.getAuthManager()
        val metasearchLogger = SearchLogger(logger)
        // Sort column handed to the builder: "_id" when the host keeps history, otherwise an empty
        // string.
        val orderBy = if (searchHost.isHistoryEnabled()) "_id" else ""
        val metasearchBuilder = Metasearch.Builder()
            .setLogger(metasearchLogger)
            .setOrderBy(orderBy)

        // Each step returns the same builder, so the chain keeps adding to one object;
        // setupOfflineSearch may hand it back untouched.
        applyTracking(metasearchBuilder)
            .setDebug(false)
            .setContactsCallsCallback(createContactsCallback(context))
            .setEventHandler { id: String, name: String, email: String ->
                searchHost.getNavigator().openContact(
                    ContactInfo(
                        id,
                        name,
                        email
                    ), "Metasearch"
                )
            }
            .setOpenUrlHandler(searchHost.getNavigator()::openUrl)
            .setBooleanEventHandler(searchHost.getNavigator()::openFile)
            .setAdvancedMailFiltersCallback(object : AdvancedMailFiltersCallback {
                override val isDatesFilterAvailable: Boolean
                    get() = true

                override val isFolderFilterAvailable: Boolean
                    get() = true

                override fun pickFolder(onSelected: (AdvancedFiltersView.FolderData) -> Unit) {
                    // The navigator may report a null folder name; orEmpty turns it into an empty
                    // string, so FolderData always gets a non-null name.
                    searchHost.getNavigator().selectFolder { id, name ->
                        onSelected(
                            AdvancedFiltersView.FolderData(id, name.orEmpty())
                        )
                    }
                }

                override fun pickDatesRange(
                    selectedDatesRange: AdvancedFiltersView.DatesRange?,
                    onSelected: (AdvancedFiltersView.DatesRange) -> Unit
                ) {
                    // Passes the bounds of the current range, or two nulls when no range is set
                    // yet, and wraps the chosen bounds in a new DatesRange.
                    searchHost.getNavigator().selectDateRange(
                        selectedDatesRange?.beginDate,
                        selectedDatesRange?.endDate
                    ) { beginDate, endDate ->
                        onSelected(AdvancedFiltersView.DatesRange(beginDate, endDate))
                    }
                }
            })
            .run { setupOfflineSearch(this, logger) }
            .setMailViewHolderFactoryProvider(SearchDependencies.viewHolderFactoryProvider)
            .setSearchQidProvider(object : SearchQidProvider {
                override fun setQid(qid: String?) {
                    // Each reported query id overwrites the previous one in the shared
                    // ExternalSearchQidHolder; a null is stored as is.
                    ExternalSearchQidHolder.qid = qid
                }
            })
            .also { metasearch = it.build((context.applicationContext as Application), AuthProvider(authManager, metasearchLogger)) }

        // Registered only after metasearch is assigned, because the listener keeps a reference to
        // that instance.
        authManager.addAccountsStateListener(AccountsStateListener(metasearch))
    }

    /**
     * Flags add MAIL, CLOUD and the extra set, and the base set then depends on whether any flag
     * matched. With every flag off the result is {CONTACTS}; with only calls enabled it is {CLOUD,
     * CONTACTS, MAIL_HISTORY, SPELLCHECKER}. The HashSet drops duplicates and keeps no fixed
     * order, so the logged order can vary.
     */
    private fun resolveCapabilities(): Set<Capability> {
        HashSet<Capability>().run {
            if (searchHost.isFiltersVisible()) {
                add(Capability.MAIL)
            }
            if (searchHost.isCallsEnabled()) {
                add(Capability.CLOUD)
            }
            if (searchHost.isFolderSearchAvailable()) {
                addAll(extraCapabilities)
            }
            addAll(if (isEmpty()) defaultCapabilities else searchCapabilities)
            logger.info("Resolved capabilities: $this")
            return this
        }
    }

    private fun applyTracking(builder: Metasearch.Builder): Metasearch.Builder {
        // Analytics are looked up under this adapter's appId, "Search".
        val analytics = Portal.getAnalytics(appId)
        builder.addAnalyticsCallback(MyTrackerWrapper(analytics))
        if (searchHost.isVoiceInputAvailable()) {
            builder.enableMailSearch()
        }
        return builder
    }

    private fun setupOfflineSearch(
        metasearchBuilder: Metasearch.Builder,
        metasearchLogger: Logger
    ): Metasearch.Builder {
        // When this flag is off the builder comes back unchanged, so setSearchCacheProvider is
        // never called.
        if (!searchHost.isMetasearchEnabled()) {
            metasearchLogger.info("Offline search is disabled in config")
            return metasearchBuilder
        }
        metasearchLogger.info("Start setup offline search")
        val featureConfigurator = Portal.getFeatureProvider().getFeature(MailOfflineSearchConfigurator::class.java)
        // getFeature returns null when no configurator is registered; offline search is then
        // skipped with a warning instead of failing initialization.
        if (featureConfigurator == null) {
            metasearchLogger.warn("Offline search configurator not found, offline search won't be enabled")
            return metasearchBuilder
        }
        val databaseProvider = featureConfigurator.databaseProvider
        val entityInfo = featureConfigurator.entityInfo
        val mailMessageMapper = featureConfigurator.mailMessageMapper
        val mailController = featureConfigurator.mailController
        val offlineCache =
            MailOfflineCache(MailOfflineCacheDelegateImpl(
                mailMessageMapper,
                mailController,
                metasearchLogger
            ))
        // The entity is registered with the database provider before the cache provider is set on
        // the builder and before any listener is told.
        SearchCacheDelegate.registerEntity(databaseProvider, entityInfo)
        metasearchBuilder.setSearchCacheProvider(createSearchCacheProvider(offlineCache))
        metasearchLogger.info("Offline cache initialized")
        val initializationListeners = featureConfigurator.initializationListeners
        // Listeners run once the cache is wired into the builder, but before build has been called
        // on it.
        initializationListeners.forEach { obj -> obj.onInitialized() }
        return metasearchBuilder
    }

    /**
     * Every getMailCache call returns the same MailOfflineCache instance created in
     * setupOfflineSearch.
     */
    private fun createSearchCacheProvider(offlineCache: MailOfflineCache) =
        object : SearchCacheProvider {
            override fun getMailCache(): MailCache {
                return offlineCache
            }
        }

    fun isStandalone(): Boolean {
        return false
    }

    override fun getCustomAppId(): String? {
        return null
    }

    override fun registerFeatures(context: Context, featureRegistrar: FeatureRegistrar) {
        SearchInitializationState.setStartTime(System.currentTimeMillis())
        // doInit runs asynchronously, so registerFeatures returns before logger and metasearch are
        // assigned.
        SearchDependencies.initializationExecutor.execute {
            SearchInitializationState.setEndTime(System.currentTimeMillis())
            doInit(context)
        }
    }

    override fun createFragment(startParams: Parcelable?): Fragment {
        // logger and metasearch are lateinit fields set by doInit; calling this before doInit
        // completes throws.
        logger.info("Create fragment with params: $startParams")
        val currentMetasearch = metasearch
        val capabilities = resolveCapabilities()
        // A null startParams, or one that is not SearchFragmentParams, falls back to
        // OpenedFrom.MAIL.
        val fragmentParams: SearchFragmentParams? = startParams as? SearchFragmentParams
        return currentMetasearch.createFragment(capabilities, fragmentParams?.openedFrom ?: OpenedFrom.MAIL)
    }

    companion object {
        // Used when no other capability has been resolved
        private val defaultCapabilities: Set<Capability> = setOf(Capability.CONTACTS)
        /**
         * Added only when folder search is available.
         */
        private val extraCapabilities: Set<Capability> = setOf(Capability.SITES, Capability.WEB_HISTORY, Capability.SUGGESTS, Capability.AUTO_COMPLETE_SUGGESTS)
        /**
         * Base set used once at least one flag has added a capability; it also contains CONTACTS.
         */
        private val searchCapabilities: Set<Capability> = setOf(Capability.CONTACTS, Capability.MAIL_HISTORY, Capability.SPELLCHECKER)
    }

    private class MyTrackerWrapper(private val analytics: Analytics) : AnalyticsCallback {
        override fun onAnalyticsEvent(analyticsEvent: String, params: Map<String, String>) {
            // The params are copied into a new mutable map before sending, so send never receives
            // the caller's map itself.
            analytics.send(analyticsEvent, params.toMutableMap())
        }

    }

    private class AccountsStateListener(private val metasearch: Metasearch) :
        AuthManager.AccountsStateListener {
        /**
         * Adding or signing out an account does nothing; only a change of active account resets
         * the interactor.
         */
        override fun onAccountAdded(addedAccount: HostAccountInfo) {
        }

        override fun onAccountSignedOut(removedAccount: HostAccountInfo) {

        }

        override fun onActiveAccountChanged(newActiveAccount: HostAccountInfo) {
            metasearch.interactor.reset()
        }

    }

    /**
     * Also the key used for Portal.getAnalytics in applyTracking.
     */
    override val appId: String
        get() = "Search"
}
