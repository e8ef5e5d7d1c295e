/*
 * Assembles the metasearch screen's object graph from dependencies passed in by the host, then
 * hands it to a view model factory. The repository, interactor, caches, capability and launch-mode
 * managers and the analytics helper are built lazily on first access and memoized. The current
 * query provider and vertical controller are built eagerly during construction. Each getter
 * returns one instance per module, so the repository, the result mapper and the view model share
 * the same query provider, capabilities manager, vertical controller and mail cache. Property
 * initializers run top to bottom, so any eager property that reads a lazy one must be declared
 * after it.
 */
package ru.pelraro.search.metasearch.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import ru.pelraro.search.common.extension.viewModelFactory
import ru.pelraro.search.common.navigation.OpenUrlHandler
import ru.pelraro.search.metasearch.data.api.SearchApi
import ru.pelraro.search.metasearch.data.api.UrlsBuilder
import ru.pelraro.search.metasearch.data.auth.AuthProviderSuspendWrapper
import ru.pelraro.search.metasearch.data.cache.ListenableRuntimeCache
import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache
import ru.pelraro.search.metasearch.data.cache.MailCache
import ru.pelraro.search.metasearch.data.cache.RuntimeCache
import ru.pelraro.search.metasearch.data.cache.SearchResultCacheKey
import ru.pelraro.search.metasearch.data.capability.CapabilitiesManager
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.capability.LaunchModeManager
import ru.pelraro.search.metasearch.data.datasource.SearchLocalDataSource
import ru.pelraro.search.metasearch.data.datasource.SearchRemoteDataSource
import ru.pelraro.search.metasearch.data.interactor.SearchInteractor
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.parser.SearchResultParser
import ru.pelraro.search.metasearch.data.provider.CurrentQueryProvider
import ru.pelraro.search.metasearch.data.provider.PagingDataProvider
import ru.pelraro.search.metasearch.data.provider.SearchCacheProvider
import ru.pelraro.search.metasearch.data.provider.SearchQidProvider
import ru.pelraro.search.metasearch.data.repository.SearchRepository
import ru.pelraro.search.metasearch.ui.MailMultiselectController
import ru.pelraro.search.metasearch.ui.VerticalController
import ru.pelraro.search.metasearch.ui.mailfilters.AdvancedMailFiltersCallback
import ru.pelraro.search.metasearch.ui.search.ContactsCallsCallback
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.search.metasearch.ui.search.SearchResultUiMapper
import ru.pelraro.search.metasearch.ui.search.SearchViewModel
import ru.pelraro.search.metasearch.util.Utils
import ru.pelraro.search.metasearch.util.ViewUtils
import ru.pelraro.search.metasearch.util.analytics.NewSearchAnalyticsHandler
import ru.pelraro.search.metasearch.util.analytics.SearchAnalyticsHandler
import ru.pelraro.search.metasearch.util.analytics.SearchScreenAnalyticsHelper

/**
 * Nullable handlers and callbacks are optional. They are passed on unchanged to the view model or
 * the result mapper, and null is forwarded as is.
 */
class MetasearchFragmentModule(
    androidContext: Context,
    capabilities: Set<Capability>,
    api: SearchApi,
    urlsBuilder: UrlsBuilder,
    authProviderSuspendWrapper: AuthProviderSuspendWrapper,
    searchCacheProvider: SearchCacheProvider?,
    searchQidProvider: SearchQidProvider?,
    newSearchAnalyticsHandler: NewSearchAnalyticsHandler,
    searchAnalyticsHandler: SearchAnalyticsHandler,
    utils: Utils,
    viewUtils: ViewUtils,
    contactsCallsCallback: ContactsCallsCallback?,
    openUrlHandler: OpenUrlHandler?,
    openContactHandler: ((name: String, username: String, id: String) -> Unit)?,
    openCloudFileHandler: ((id: String, path: String, isDir: Boolean) -> Unit)?,
    advancedMailFiltersCallback: AdvancedMailFiltersCallback?,
    openMailLetterHandler: ((SearchResultUi.MailLetter) -> Unit)?,
    mailMultiselectController: MailMultiselectController,
    orderBy: String
) {

    /**
     * Constructor parameters are plain parameters rather than properties, so each one is copied
     * into a private field for the lazy blocks and the factory lambda to read after construction.
     */
    private val context: Context = androidContext
    private val capabilities: Set<Capability> = capabilities
    private val searchApi: SearchApi = api
    private val urlsBuilder: UrlsBuilder = urlsBuilder
    private val authProvider: AuthProviderSuspendWrapper =
        authProviderSuspendWrapper

    private val searchCacheProvider: SearchCacheProvider? = searchCacheProvider
    private val searchQidProvider: SearchQidProvider? = searchQidProvider

    private val newSearchAnalyticsHandler: NewSearchAnalyticsHandler =
        newSearchAnalyticsHandler
    private val searchAnalyticsHandler: SearchAnalyticsHandler = searchAnalyticsHandler
    private val utils: Utils = utils
    private val viewUtils: ViewUtils = viewUtils
    private val contactsCallsCallback: ContactsCallsCallback? = contactsCallsCallback
    private val openUrlHandler: OpenUrlHandler? = openUrlHandler
    private val openContactHandler = openContactHandler
    private val openCloudFileHandler = openCloudFileHandler
    private val advancedMailFiltersCallback: AdvancedMailFiltersCallback? =
        advancedMailFiltersCallback
    private val openMailLetterHandler = openMailLetterHandler
    private val mailMultiselectController: MailMultiselectController =
        mailMultiselectController
    private val orderBy: String = orderBy

    /**
     * Runs only on the first getSearchRepository call, after construction has finished, so reading
     * currentQueryProvider and the other properties here is valid. The local data source and the
     * parser both call getCapabilitiesManager and so receive the same memoized instance.
     * urlsBuilder is shared by the parser and the remote data source.
     */
    private val searchRepositoryLazy = lazy {
        SearchRepository(
            SearchLocalDataSource(
                getCapabilitiesManager(),
                getRuntimeCache(),
                getMailCache(),
                orderBy
            ),
            SearchRemoteDataSource(
                searchApi,
                SearchResultParser(
                    urlsBuilder,
                    getCapabilitiesManager()
                ),
                urlsBuilder,
                authProvider
            ),
            PagingDataProvider(),
            getCurrentQueryProvider()
        )
    }

    private fun getSearchRepository() = searchRepositoryLazy.value

    /**
     * Wraps the single memoized repository, so every caller of getSearchInteractor works against
     * the same repository and its paging and query state.
     */
    private val searchInteractorLazy = lazy {
        SearchInteractor(getSearchRepository())
    }

    private fun getSearchInteractor() = searchInteractorLazy.value

    /**
     * Forced during construction by the eager verticalController initializer below. This lazy
     * field must therefore stay declared above that initializer, or it would still be unassigned
     * when read.
     */
    private val capabilitiesManagerLazy = lazy {
        CapabilitiesManager(this.capabilities)
    }

    fun getCapabilitiesManager() = capabilitiesManagerLazy.value

    /**
     * Eager, so it already exists before any lazy block reads it. The view model and the
     * repository share this one instance.
     */
    private val currentQueryProvider = CurrentQueryProvider()

    fun getCurrentQueryProvider() = currentQueryProvider

    /**
     * Built from the shared capabilities manager, so launch-mode decisions follow the same
     * capability set as the rest of the graph.
     */
    private val launchModeManagerLazy = lazy {
        LaunchModeManager(getCapabilitiesManager())
    }

    fun getLaunchModeManager() = launchModeManagerLazy.value

    /**
     * Always in memory and owned by this module, unlike the mail cache, which the host may supply.
     */
    private val runtimeCacheLazy = lazy {
        RuntimeCache<SearchResultData, SearchResultCacheKey>()
    }

    fun getRuntimeCache() = runtimeCacheLazy.value

    // Falls back to an in-memory cache when no provider or no provided cache is available
    private val mailCacheLazy = lazy {
        // Evaluated once, so the provider is asked for its cache at most once per module. The
        // local data source keeps whichever cache was chosen.
        return@lazy searchCacheProvider?.getMailCache()
            ?: ListenableRuntimeCache<List<SearchResult.MailLetter>, MailCache.MailCacheKey>()
    }

    fun getMailCache(): ListenableSearchCache<List<SearchResult.MailLetter>, MailCache.MailCacheKey> =
        mailCacheLazy.value

    /**
     * searchQidProvider may be null here. The helper receives it unchanged, and the same helper
     * instance goes to both the mapper and the view model.
     */
    private val searchScreenAnalyticsHelperLazy = lazy {
        SearchScreenAnalyticsHelper(
            searchAnalyticsHandler,
            newSearchAnalyticsHandler,
            searchQidProvider
        )
    }

    fun getSearchScreenAnalyticsHelper() = searchScreenAnalyticsHelperLazy.value

    /**
     * Initialized eagerly at this point in declaration order. Because it calls
     * getCapabilitiesManager, moving it above capabilitiesManagerLazy would read an uninitialized
     * field during construction.
     */
    private val verticalController = VerticalController(
        getCapabilitiesManager()
    )

    fun getVerticalController() = verticalController

    /**
     * Inside the lambda, a new SearchResultUiMapper is created each time a view model is built.
     * The interactor, vertical controller, launch mode manager, analytics helper and query
     * provider are the module's memoized instances, so the mapper and the view model see the same
     * state as the repository.
     */
    fun createSearchViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        SearchViewModel(
            getVerticalController(),
            getSearchInteractor(),
            SearchResultUiMapper(
                context,
                urlsBuilder,
                utils,
                getSearchScreenAnalyticsHelper(),
                viewUtils,
                contactsCallsCallback,
                getLaunchModeManager(),
                getVerticalController(),
                mailMultiselectController
            ),
            getSearchScreenAnalyticsHelper(),
            getLaunchModeManager(),
            openUrlHandler,
            openContactHandler,
            openCloudFileHandler,
            mailMultiselectController,
            advancedMailFiltersCallback,
            openMailLetterHandler,
            getCurrentQueryProvider()
        )
    }
}
