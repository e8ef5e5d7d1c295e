/*
 * Builds and holds the shared dependencies of the metasearch feature and hands out per-capability
 * fragment modules that reuse them. The lazy properties refer to one another: searchApi needs
 * authProviderSuspendWrapper and searchAnalyticsHandler, and authRepository needs searchApi and
 * urlsBuilder. Each one is therefore built on first access, in whatever order those references
 * pull it in. fragmentModuleFor creates or reuses a module for a capability set and passes it
 * these shared instances. clearCaches empties the runtime caches of every module created so far.
 */
package ru.pelraro.search.metasearch.di

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.pelraro.search.common.analytics.AnalyticsCallback
import ru.pelraro.search.common.navigation.OpenUrlHandler
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.api.SearchApi
import ru.pelraro.search.metasearch.data.api.UrlsBuilder
import ru.pelraro.search.metasearch.data.auth.AuthInterceptor
import ru.pelraro.search.metasearch.data.auth.AuthProviderSuspendWrapper
import ru.pelraro.search.metasearch.data.auth.MetasearchAuthProvider
import ru.pelraro.search.metasearch.data.cache.RuntimeCache
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.datasource.AuthLocalDataSource
import ru.pelraro.search.metasearch.data.datasource.AuthRemoteDataSource
import ru.pelraro.search.metasearch.data.interactor.MetasearchInteractor
import ru.pelraro.search.metasearch.data.provider.SearchCacheProvider
import ru.pelraro.search.metasearch.data.provider.SearchQidProvider
import ru.pelraro.search.metasearch.data.repository.AuthRepository
import ru.pelraro.search.metasearch.ui.MailMultiselectController
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.search.metasearch.ui.mailfilters.AdvancedMailFiltersCallback
import ru.pelraro.search.metasearch.ui.search.ContactsCallsCallback
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.search.metasearch.util.CloudThumbnailLoader
import ru.pelraro.search.metasearch.util.Utils
import ru.pelraro.search.metasearch.util.ViewUtils
import ru.pelraro.search.metasearch.util.analytics.NewSearchAnalyticsHandler
import ru.pelraro.search.metasearch.util.analytics.SearchAnalyticsHandler

/**
 * The class keeps androidContext in a field for its whole life, and the annotation silences lint's
 * check about holding a Context.
 */
@SuppressLint("StaticFieldLeak")
class AppModule(
    private val androidContext: Context,
    private val metasearchAuthProvider: MetasearchAuthProvider,
    val mailViewHolderFactoryProvider: MailViewHolderFactoryProvider?,
    private val searchCacheProvider: SearchCacheProvider?,
    private val searchQidProvider: SearchQidProvider?,
    private val openUrlHandler: OpenUrlHandler?,
    private val openContactHandler: ((metaString: String, name: String, profile: String) -> Unit)?,
    private val openCloudFileHandler: ((fileUri: String, downloadUri: String, isVideo: Boolean) -> Unit)?,
    val advancedMailFiltersCallback: AdvancedMailFiltersCallback?,
    private val openMailLetterHandler: ((searchResultUi: SearchResultUi.MailLetter) -> Unit)?,
    val contactsCallsCallback: ContactsCallsCallback?,
    private val isDebugMode: Boolean,
    private val isNetworkRequestsAnalyticsEnabled: Boolean,
    private val analyticsCallbacks: List<AnalyticsCallback>,
    private val orderBy: String
) {
    /**
     * Reassigned on every fragmentModuleFor call to the module that call returns.
     */
    private var currentFragmentModule: MetasearchFragmentModule? = null

    // Fragment modules are cached by the hash code of their capability set
    private val fragmentModules = HashMap<Int, MetasearchFragmentModule>()

    /**
     * One controller instance is passed to every fragment module, so all capability sets share it.
     */
    val mailMultiselectController: MailMultiselectController by lazy { MailMultiselectController() }

    /**
     * Private-mode preferences, opened only when authRepository first builds its local data
     * source.
     */
    private val preferences: SharedPreferences by lazy {
        androidContext.getSharedPreferences("MetasearchPreferences", Context.MODE_PRIVATE)
    }

    /**
     * Touching this also creates searchApi, urlsBuilder and authProviderSuspendWrapper if they
     * don't exist yet. In this class, only cloudThumbnailLoader reads it.
     */
    private val authRepository: AuthRepository by lazy {
        AuthRepository(
            localDataSource = AuthLocalDataSource(preferences),
            remoteDataSource = AuthRemoteDataSource(urlsBuilder, searchApi),
            authProviderSuspendWrapper = authProviderSuspendWrapper
        )
    }

    val searchApi: SearchApi by lazy {
        // OkHttp application interceptors run in the order they are added. In debug mode the
        // logging interceptor therefore runs before AuthInterceptor and logs the request as it was
        // before AuthInterceptor handles it. BASIC level logs only request and response lines, not
        // headers or bodies.
        val okHttpClient = OkHttpClient.Builder().apply {
            if (isDebugMode) {
                addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            }
        }
            .addInterceptor(AuthInterceptor(authProviderSuspendWrapper))
            .build()

        // The same searchAnalyticsHandler instance is shared with authProviderSuspendWrapper and
        // every fragment module.
        SearchApi(okHttpClient, searchAnalyticsHandler)
    }

    val urlsBuilder: UrlsBuilder by lazy { UrlsBuilder(androidContext) }

    val utils: Utils by lazy { Utils() }

    val authProviderSuspendWrapper: AuthProviderSuspendWrapper by lazy {
        // The client id comes from a string resource, so it is resolved against androidContext
        // when the wrapper is first built.
        AuthProviderSuspendWrapper(
            authProvider = metasearchAuthProvider,
            metasearchClientId = androidContext.getString(R.string.search_metasearch_client_id),
            analyticsHandler = searchAnalyticsHandler
        )
    }

    /**
     * Both analytics handlers receive the same analyticsCallbacks list. Only this one gets the
     * network-requests flag.
     */
    val searchAnalyticsHandler: SearchAnalyticsHandler by lazy {
        SearchAnalyticsHandler(analyticsCallbacks, isNetworkRequestsAnalyticsEnabled)
    }

    val newSearchAnalyticsHandler: NewSearchAnalyticsHandler by lazy {
        NewSearchAnalyticsHandler(analyticsCallbacks)
    }

    val viewUtils: ViewUtils by lazy { ViewUtils(androidContext) }

    val metasearchInteractor: MetasearchInteractor by lazy { MetasearchInteractor() }

    val cloudThumbnailLoader: CloudThumbnailLoader by lazy {
        CloudThumbnailLoader(androidContext, authRepository)
    }

    /**
     * Only modules created through fragmentModuleFor are reached, and with none created this does
     * nothing. The mail cache is cleared only when it is a RuntimeCache; any other type is left as
     * is.
     */
    fun clearCaches() {
        for (module in fragmentModules.values) {
            module.getRuntimeCache().clear()
            (module.getMailCache() as? RuntimeCache<*, *>)?.clear()
        }
    }

    fun fragmentModuleFor(capabilities: Set<Capability>): MetasearchFragmentModule {
        // Set.hashCode is the sum of its elements' hash codes, so the key does not depend on
        // element order. Calling with {A, B} and later with {B, A} finds the same cached module.
        val existingModule = fragmentModules[capabilities.hashCode()]
        // A new module is stored under the same hash key that was looked up, so later calls with
        // an equal set reuse it instead of building another.
        currentFragmentModule = existingModule
            ?: MetasearchFragmentModule(
                androidContext = androidContext,
                capabilities = capabilities,
                api = searchApi,
                urlsBuilder = urlsBuilder,
                authProviderSuspendWrapper = authProviderSuspendWrapper,
                searchCacheProvider = searchCacheProvider,
                searchQidProvider = searchQidProvider,
                newSearchAnalyticsHandler = newSearchAnalyticsHandler,
                searchAnalyticsHandler = searchAnalyticsHandler,
                utils = utils,
                viewUtils = viewUtils,
                contactsCallsCallback = contactsCallsCallback,
                openUrlHandler = openUrlHandler,
                openContactHandler = openContactHandler,
                openCloudFileHandler = openCloudFileHandler,
                advancedMailFiltersCallback = advancedMailFiltersCallback,
                openMailLetterHandler = openMailLetterHandler,
                mailMultiselectController = mailMultiselectController,
                orderBy = orderBy
            ).also { newFragmentModule ->
                fragmentModules[capabilities.hashCode()] =
                    newFragmentModule
            }

        // This cannot throw, because the line above always assigns either the cached module or the
        // newly built one.
        return currentFragmentModule!!

    }

    companion object
}
