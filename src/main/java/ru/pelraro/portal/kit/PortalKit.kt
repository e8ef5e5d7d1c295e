/*
 * Sets up and holds the shared state of the portal: `initialize` builds the repository from the
 * configuration and creates the logger, analytics, router, tracker and prefetcher. It registers
 * these and the caller's collaborators in the "PortalApp" locator, then initializes every app
 * adapter and sets up notification settings. Until `initialize` runs, `repository` and
 * `configuration` hold defaults, and reading any `lateinit` property throws
 * `UninitializedPropertyAccessException`. Inside `initialize` the order matters: the logger is set
 * before the repository is built, and adapters are initialized only after all registrations. After
 * that, `attachView` and `releaseRouter` bind and unbind a `PortalKitView` on the router.
 */
package ru.pelraro.portal.kit

import android.content.Context
import com.google.gson.Gson
import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.portal.app.adapter.EmptyTagsInjector
import ru.pelraro.portal.app.adapter.PortalNetworkInterceptorFactory
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.TagsInjector
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.analytics.PortalTracker
import ru.pelraro.portal.app.adapter.asserter.Asserter
import ru.pelraro.portal.app.adapter.auth.AccountManager
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.auth.VkPortalAppAuthHelper
import ru.pelraro.portal.app.adapter.di.FeatureManager
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.notifications.config.ExperimentNotificationConfig
import ru.pelraro.portal.app.adapter.notifications.handler.PortalNotificationsHandler
import ru.pelraro.portal.app.adapter.notifications.settings.PortalNotificationsSettings
import ru.pelraro.portal.app.adapter.notifications.settings.PortalNotificationsSettingsCompat
import ru.pelraro.portal.app.adapter.routing.Router
import ru.pelraro.portal.app.adapter.ui.SnackbarHolder
import ru.pelraro.portal.app.adapter.web.TrustedUrlsResolver
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory
import ru.pelraro.portal.kit.configuration.PortalKitConfiguration
import ru.pelraro.portal.kit.prefetch.AppPrefetcher
import ru.pelraro.portal.kit.prefetch.AppPrefetcherImpl
import ru.pelraro.portal.kit.prefetch.PrefetchAppsStorage
import ru.pelraro.portal.kit.prefetch.PrefetchAppsStorageImpl
import ru.pelraro.portal.kit.repository.AppsRepository
import ru.pelraro.portal.kit.repository.AppsRepositoryImpl
import ru.pelraro.portal.kit.repository.ChoosableAppsRepository
import ru.pelraro.portal.kit.repository.ChoosableAppsRepositoryImpl
import ru.pelraro.portal.kit.repository.ChoosableAppsStorageImpl
import ru.pelraro.portal.kit.repository.DefaultChoosableAppsRepository
import ru.pelraro.portal.kit.routing.Navigator
import ru.pelraro.portal.kit.routing.PendingIntentFactory
import ru.pelraro.portal.kit.routing.PortalRouter
import ru.pelraro.portal.kit.utils.ImageLoader
import ru.pelraro.portal.kit.utils.PortalTrackerImpl
import ru.pelraro.portal.kit.view.PortalKitView
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.handler.UrlHandler
import ru.pelraro.webcomponent.params.PlatformParamsProvider
import ru.pelraro.webcomponent.utils.TlsChecker

object PortalKit {

    /**
     * Assigned only in `initialize`, and the setter is private, so outside code can read it but
     * never replace it.
     */
    lateinit var appInitializer: AppInitializer
        private set
    /**
     * The accessors are renamed for the JVM so they do not clash with the explicit
     * `getCurrentAppId` and `setCurrentAppId` functions below, which keep those names for Java
     * callers.
     */
    @get:JvmName("currentAppIdValue")
    @set:JvmName("assignCurrentAppId")
    var currentAppId: String? = null
    @JvmStatic
    lateinit var snackbarHolder: SnackbarHolder
        private set
    @JvmStatic
    lateinit var portalAnalytics: Analytics
        private set
    @JvmStatic
    lateinit var tracker: PortalTrackerImpl
        private set
    private lateinit var router: PortalRouter
    private lateinit var portalLogger: Logger
    private lateinit var prefetchAppsStorage: PrefetchAppsStorage
    @JvmStatic
    lateinit var prefetcher: AppPrefetcher
        private set

    /**
     * Starts as a `DefaultChoosableAppsRepository` and is replaced in `initialize`. The getter is
     * renamed so it does not clash with `getRepository()`.
     */
    @get:JvmName("repositoryValue")
    var repository: ChoosableAppsRepository = DefaultChoosableAppsRepository()
        private set
    /**
     * Both views return the same `repository` object through different types. They are computed on
     * each access, so they follow the reassignment made in `initialize`.
     */
    @get:JvmName("appsRepositoryValue")
    val appsRepository: AppsRepository get() = repository
    val choosableAppsRepository: ChoosableAppsRepository get() = repository

    /**
     * Holds a default `PortalKitConfiguration` until `initialize` stores the caller's one.
     */
    @get:JvmName("configurationValue")
    var configuration = PortalKitConfiguration()
        private set

    /**
     * Static accessors for Java callers; each reads the current property value, so results before
     * `initialize` are the defaults.
     */
    @JvmStatic
    fun getCurrentAppId(): String? = currentAppId

    @JvmStatic
    fun getRepository(): ChoosableAppsRepository = repository

    @JvmStatic
    fun getAppsRepository(): AppsRepository = repository

    @JvmStatic
    fun getConfiguration(): PortalKitConfiguration = configuration

    @JvmStatic
    var tagsInjector: TagsInjector = EmptyTagsInjector()
        private set

    /**
     * Builds an `AppsRepositoryImpl` from `configuration.apps` and wraps it with the permanent
     * apps, base service id, persistent storage and forced positions. It reads `portalLogger`, so
     * it must run only after that field is set.
     */
    private fun createChoosableAppsRepository(
        context: Context,
        configuration: PortalKitConfiguration
    ): ChoosableAppsRepositoryImpl {
        val appsRepository = AppsRepositoryImpl(configuration.apps)
        return ChoosableAppsRepositoryImpl(
            appsRepository,
            configuration.permanentApps,
            configuration.baseServiceId,
            ChoosableAppsStorageImpl(
                context,
                portalLogger.createLogger("ChoosableAppsStorage")
            ),
            portalLogger.createLogger("AppsRepository"),
            configuration.appForcedPositions
        )
    }

    @Suppress("LongParameterList")
    @JvmStatic
    fun initialize(
        context: Context,
        configuration: PortalKitConfiguration,
        authManager: AuthManager,
        vkPortalAppAuthHelper: VkPortalAppAuthHelper,
        accountManager: AccountManager,
        logger: Logger,
        analytics: Analytics,
        paramsProvider: PlatformParamsProvider,
        trustedUrlsResolver: TrustedUrlsResolver,
        asserter: Asserter,
        navigator: Navigator,
        isPortalModeActive: Boolean,
        cookieKitFactory: CookieKitFactory,
        imageLoader: ImageLoader,
        portalNotificationsHandler: PortalNotificationsHandler,
        networkInterceptorFactory: PortalNetworkInterceptorFactory,
        experimentNotificationConfig: ExperimentNotificationConfig?,
        extraTlsChecker: TlsChecker,
        additionalUrlHandler: UrlHandler,
        gson: Gson,
        pendingIntentFactory: PendingIntentFactory
    ) {
        // The `TimeSpentTrackerStorage` must already be available through the context's locator,
        // because it is looked up before any other step.
        val timeSpentTrackerStorage = Locator.from(context).locate(TimeSpentTrackerStorage::class.java)

        this.configuration = configuration
        // Must precede the repository creation on the next line, which calls
        // `portalLogger.createLogger`.
        this.portalLogger = logger.createLogger("PortalApp")
        this.repository = createChoosableAppsRepository(context, configuration)
        // Gets the caller's untagged logger and analytics, unlike the router and tracker, which
        // get the "PortalApp"-tagged ones.
        this.appInitializer = AppInitializer(context, logger, analytics, timeSpentTrackerStorage)
        this.portalAnalytics = analytics.withTag("PortalApp")
        // Uses the application context, so the long-lived router never holds the shorter-lived
        // context that was passed in.
        this.router = PortalRouter(
            context.applicationContext, navigator, portalLogger, this.portalAnalytics, pendingIntentFactory
        )
        // A single instance is both registered in the locator and passed to every app's
        // initialization, so all of them share it.
        val featureManager = FeatureManager()

        this.tracker = PortalTrackerImpl(portalLogger, this.portalAnalytics)
        this.prefetchAppsStorage = PrefetchAppsStorageImpl(context)
        this.snackbarHolder = SnackbarHolder()
        this.prefetcher = AppPrefetcherImpl(configuration, authManager, repository, prefetchAppsStorage, logger)
        Portal.getLocator("PortalApp").register(AppPrefetcher::class.java, prefetcher)
        Portal.getLocator("PortalApp").register(AuthManager::class.java, authManager)
        Portal.getLocator("PortalApp").register(VkPortalAppAuthHelper::class.java, vkPortalAppAuthHelper)
        Portal.getLocator("PortalApp").register(AccountManager::class.java, accountManager)
        Portal.getLocator("PortalApp").register(Router::class.java, this.router)
        Portal.getLocator("PortalApp").register(Logger::class.java, this.portalLogger)
        Portal.getLocator("PortalApp").register(Analytics::class.java, this.portalAnalytics)
        Portal.getLocator("PortalApp").register(PortalTracker::class.java, this.tracker)
        Portal.getLocator("PortalApp").register(PlatformParamsProvider::class.java, paramsProvider)
        Portal.getLocator("PortalApp").register(TrustedUrlsResolver::class.java, trustedUrlsResolver)

        Portal.getLocator("PortalApp").register(FeatureManager::class.java, featureManager)
        Portal.getLocator("PortalApp").register(Asserter::class.java, asserter)
        Portal.getLocator("PortalApp").register(CookieKitFactory::class.java, cookieKitFactory)
        Portal.getLocator("PortalApp").register(ImageLoader::class.java, imageLoader)
        Portal.getLocator("PortalApp").register(
            PortalNotificationsHandler::class.java,
            portalNotificationsHandler
        )
        Portal.getLocator("PortalApp").register(
            PortalNetworkInterceptorFactory::class.java,
            networkInterceptorFactory
        )
        Portal.getLocator("PortalApp").register(TlsChecker::class.java, extraTlsChecker)
        Portal.getLocator("PortalApp").register(UrlHandler::class.java, additionalUrlHandler)
        Portal.getLocator("PortalApp").register(SnackbarHolder::class.java, snackbarHolder)
        Portal.getLocator("PortalApp").register(Gson::class.java, gson)
        Portal.getLocator("PortalApp").register(AppPrefetcher::class.java, prefetcher)

        // Runs after every registration above, so adapters can locate these services while they
        // initialize.
        val adapters = repository.getAllApps().values
        initializeApps(adapters, featureManager)
        // Only tab apps take part here, while `initializeApps` receives all apps.
        setupNotifications(
            context = context,
            appsWithNotifications = configuration.notificationsEnabledApps,
            allApps = repository.getAllTabApps().values,
            isPortalModeActive = isPortalModeActive,
            experimentNotificationConfig = experimentNotificationConfig
        )
    }

    /**
     * Delegates to `appInitializer` once per adapter, in the collection's iteration order.
     */
    private fun initializeApps(apps: Collection<AppAdapter>, featureManager: FeatureManager) {
        apps.forEach { app -> appInitializer.initializeApp(app, featureManager) }
    }

    private fun setupNotifications(
        context: Context,
        appsWithNotifications: Collection<String>,
        allApps: Collection<TabAppAdapter>,
        isPortalModeActive: Boolean,
        experimentNotificationConfig: ExperimentNotificationConfig?
    ) {
        val portalNotificationsLogger = portalLogger.createLogger("PortalNotifications")
        val notificationSettings = PortalNotificationsSettingsCompat(context,
                                                                     portalNotificationsLogger,
                                                                     experimentNotificationConfig)
        // Outside portal mode only the mail app keeps its notifications
        val effectiveAppsWithNotifications = if (!isPortalModeActive) {
            // For example, `["MailApp", "CloudApp"]` with portal mode off becomes `["MailApp"]`;
            // with portal mode on, the list passes through unchanged.
            appsWithNotifications.filter { app -> app == "MailApp" }
        } else appsWithNotifications
        notificationSettings.initSupportedApps(effectiveAppsWithNotifications, allApps)
        // Registered only after `initSupportedApps`, so anyone who locates the settings gets them
        // already configured.
        Portal.getLocator("PortalApp").register(PortalNotificationsSettings::class.java, notificationSettings)
    }

    /**
     * Reports each choosable app with its chosen flag and its position in the list. For example,
     * the third app is sent with index 2.
     */
    @JvmStatic
    fun trackChoosableApps() {
        repository.getChoosableApps().forEachIndexed { index, app ->
            tracker.trackLaunchState(app.appId, app.isChosen, index)
        }
    }

    /**
     * Requires `initialize` first, because `router` is `lateinit`.
     */
    @JvmStatic
    fun attachView(kitView: PortalKitView) {
        router.attachKitView(kitView)
    }

    @JvmStatic
    fun releaseRouter() {
        router.detachKitView()
    }

    /**
     * Checks membership in `repository.getApps()`. Before `initialize`, this asks the default
     * repository.
     */
    @JvmStatic
    fun containsApp(appId: String) = appId in repository.getApps()

    /**
     * Gives the same result as `containsApp`, with no extra availability check.
     */
    @JvmStatic
    fun isAppAvailable(appId: String) = containsApp(appId)

    /**
     * Java-facing setter; passing null clears the current app id.
     */
    @JvmStatic
    fun setCurrentAppId(currentAppId: String?) {
        this.currentAppId = currentAppId
    }
}
