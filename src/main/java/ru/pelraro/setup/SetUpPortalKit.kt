/*
 * Builds the collaborators PortalKit needs and hands them to PortalKit.initialize in one call
 * during application setup. Most pieces come from the Locator or from ConfigurationRepository, so
 * the located services (PortalManager, MailItemUiEventSender, the network interceptor factory,
 * TlsManager, UniversalLinkManager, ImageLoaderRepository) are expected to be registered before
 * setUp runs. Analytics first go to a log logger and an in-memory cache. Once configuration
 * initialisation notifies its listener and the license agreement is accepted, a MyTracker logger
 * replaces the cache, and the cached events are sent through the RequestArbiter. Choosable apps
 * are tracked only when the portal is already loaded.
 */
package ru.pelraro.setup

import android.content.Context
import android.widget.ImageView
import com.google.gson.Gson
import ru.pelraro.MailApplication
import ru.pelraro.analytics.EventLogger
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.Authenticator
import ru.pelraro.calendar.CalendarCustomUrlsImpl
import ru.pelraro.calendar.CalendarToolsImpl
import ru.pelraro.calendar.OfflineCalendarHtmlReplacerImpl
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.data.cmd.SendLogsFromEventLoggerCacheCommand
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.auth.VkPortalAppAuthHelperImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.logic.tls.TlsCheckerImpl
import ru.pelraro.logic.tls.TlsManager
import ru.pelraro.logic.universallink.PortalUniversalLinkHandler
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.mailapp.BuildConfig
import ru.pelraro.portal.PortalKitInitializerImpl
import ru.pelraro.portal.PortalManager
import ru.pelraro.portal.api.MailApiHostResolverImpl
import ru.pelraro.portal.app.adapter.PortalNetworkInterceptorFactory
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.notifications.config.ExperimentNotificationConfig
import ru.pelraro.portal.app.adapter.routing.Router
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactoryImpl
import ru.pelraro.portal.app.adapter.web.configurator.cookie.EmptyCookieKitFactory
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.auth.MailSessionCookieProvider
import ru.pelraro.portal.kit.auth.PortalAccountManager
import ru.pelraro.portal.kit.auth.PortalAuthManager
import ru.pelraro.portal.kit.auth.PortalAuthProvider
import ru.pelraro.portal.kit.auth.TrustedUrlsResolverImpl
import ru.pelraro.portal.kit.auth.WebViewTrustedUrlHostProvider
import ru.pelraro.portal.kit.config.AppsSource
import ru.pelraro.portal.kit.config.PermittedCookieProviderImpl
import ru.pelraro.portal.kit.routing.NavigatorImpl
import ru.pelraro.portal.kit.search.CallsDelegateImpl
import ru.pelraro.portal.kit.search.ContactsNavigatorImpl
import ru.pelraro.portal.kit.search.SearchHostResolverImpl
import ru.pelraro.portal.kit.search.SingleSearchNavigatorImpl
import ru.pelraro.portal.kit.util.PortalAnalytics
import ru.pelraro.portal.kit.util.PortalAsserter
import ru.pelraro.portal.kit.utils.ImageLoader
import ru.pelraro.portal.ui.MailItemUiEventSender
import ru.pelraro.ui.webview.WebViewLinkProviderImpl
import ru.pelraro.util.LicenseAgreementManager
import ru.pelraro.util.PortalLoggerCreator
import ru.pelraro.util.analytics.logger.AdditionalAnalyticsParamsProvider
import ru.pelraro.util.analytics.logger.EventLoggerCache
import ru.pelraro.util.analytics.logger.EventLoggerImpl
import ru.pelraro.util.analytics.logger.LogEventLogger
import ru.pelraro.util.analytics.logger.MyTrackerEventLogger
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.PortalNotificationsHandlerImpl
import ru.pelraro.util.push.router.PortalPendingIntentFactory
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.handler.CompositeUrlHandler

@LogConfig(logTag = "SetUpPortalKit")
class SetUpPortalKit : SetUp {

    override fun setUp(app: MailApplication) {
        // A fixed build name is compared against the two alpha names. As written, "release"
        // matches neither, so isAlpha is false and PortalKit is configured with isDebug false.
        val isAlpha = "release" in listOf("alpha", "branchAlpha")

        val portalManager = Locator.from(app).locate(PortalManager::class.java)
        val mailItemUiEventSender = Locator.from(app).locate(MailItemUiEventSender::class.java)

        val applicationContext = app.applicationContext
        val configurationRepository = ConfigurationRepository.from(applicationContext)
        val configuration = configurationRepository.configuration

        val searchConfig = SearchConfig.getSearchConfig(app)
        val webViewLinkProvider = WebViewLinkProviderImpl(app)
        // The calendar configuration of this wrapper is reused below to build the calendar's
        // custom URLs, so it must exist before calendarTools.
        val mailAppConfiguration = PortalMailAppConfigurationImpl(configurationRepository, configuration, searchConfig, webViewLinkProvider)

        val dataManager = CommonDataManager.getInstance(app)
        val contactsNavigator = ContactsNavigatorImpl(applicationContext)
        val singleSearchNavigator = SingleSearchNavigatorImpl(applicationContext)
        // The calls delegate reads callsConfig from the same configuration snapshot taken above,
        // not from a later re-read.
        val callsDelegate = CallsDelegateImpl(app, dataManager, configuration.callsConfig)

        // One logger instance is shared by the calendar HTML replacer, the navigator, the cookie
        // factory, the PortalKit configuration and the initialize call.
        val logger = PortalLoggerCreator.createLogger()
        val offlineCalendarHtmlReplacer = OfflineCalendarHtmlReplacerImpl(applicationContext, logger)
        val calendarTools = CalendarToolsImpl(offlineCalendarHtmlReplacer, CalendarCustomUrlsImpl(applicationContext, mailAppConfiguration.getCalendarConfiguration()))

        val experimentWebViewConfig = configuration.portal.notifications.experiment
        // When no experiment block is configured, run is skipped on null and
        // experimentNotificationConfig stays null. Otherwise its six fields are copied in order
        // into ExperimentNotificationConfig.
        val experimentNotificationConfig = experimentWebViewConfig?.run {
            ExperimentNotificationConfig(value0, value1, value2, value3, isSoundEnabled, isVibrationEnabled)
        }
        // The search host resolver bundles contacts navigation, single-search navigation and calls
        // into one object for the portal.
        val portalKitConfiguration = PortalKitInitializerImpl().createConfiguration(
            app = app,
            isDebug = isAlpha,
            appAdapterResolver = AppsSource(applicationContext),
            marusiaHostResolver = MarusiaHostResolverImpl(applicationContext, portalManager, configuration),
            configuration = mailAppConfiguration,
            searchHostResolver = SearchHostResolverImpl(contactsNavigator, singleSearchNavigator, callsDelegate),
            mailApiHostResolver = MailApiHostResolverImpl(mailItemUiEventSender = mailItemUiEventSender),
            logger = logger,
            calendarTools = calendarTools,
        )
        // PortalAnalytics receives the composite logger, which at this point only logs and caches.
        // MyTracker is attached later.
        val analyticsTracker = PortalAnalytics(eventLogger = createAnalyticsEventLogger(app, configuration.myTrackerConfig))
        // The same authManager is used both as PortalKit's auth manager and as the cookie
        // factory's active login provider.
        val authManager = createAuthManager(app, dataManager)
        val vkPortalAppAuthHelper = VkPortalAppAuthHelperImpl()
        val portalAccountManager = PortalAccountManager(Authenticator.getAccountManagerWrapper(app))
        val trustedUrlHostProvider = WebViewTrustedUrlHostProvider(app)
        val trustedUrlsResolver = TrustedUrlsResolverImpl(app)
        val portalAsserter = PortalAsserter(app)
        val navigator = NavigatorImpl(applicationContext, logger)
        // Read once, so the value passed as isPortalModeActive and the value that gates
        // trackChoosableApps agree, even if the manager's state changes afterwards.
        val isPortalLoaded = portalManager.isPortalLoaded
        // An empty permittedCookies list selects EmptyCookieKitFactory. Any entry selects the real
        // factory, which reads permitted cookies through the repository rather than from the
        // snapshot.
        val cookieKitFactory: CookieKitFactory = if (configurationRepository.configuration.permittedCookies.isNotEmpty()) {
            CookieKitFactoryImpl(
                activeLoginProvider = authManager,
                accountManager = portalAccountManager,
                permittedCookiesProvider = PermittedCookieProviderImpl(configurationRepository),
                logger = logger,
            )
        } else {
            EmptyCookieKitFactory()
        }
        val imageLoader = createPortalImageLoader(app)
        val notificationsHandler = PortalNotificationsHandlerImpl(applicationContext)
        // SetUpPortalNetworkInterceptorFactory creates this factory and, while doing so, adds its
        // MailApp interceptor to the network services.
        val networkInterceptorFactory = Locator.from(app).locate(PortalNetworkInterceptorFactory::class.java)
        val tlsManager = Locator.locate(app, TlsManager::class.java)
        val tlsChecker = TlsCheckerImpl(tlsManager)
        val universalLinkManager = Locator.locate(app, UniversalLinkManager::class.java)
        // The router is looked up only when the lambda is invoked, not here during setup.
        val additionalUrlHandler: () -> Router = { Portal.getRouter() }
        // The composite currently holds a single handler: the portal universal-link handler.
        val handler  = CompositeUrlHandler(listOf(PortalUniversalLinkHandler(universalLinkManager, additionalUrlHandler)))
        val gson = Gson()
        val pendingIntentFactory = PortalPendingIntentFactory(applicationContext)
        // Every value built above is passed here, so initialize runs only after all of them exist.
        PortalKit.initialize(
            context = app,
            configuration = portalKitConfiguration,
            authManager = authManager,
            vkPortalAppAuthHelper = vkPortalAppAuthHelper,
            accountManager = portalAccountManager,
            logger = logger,
            analytics = analyticsTracker,
            paramsProvider = trustedUrlHostProvider,
            trustedUrlsResolver = trustedUrlsResolver,
            asserter = portalAsserter,
            navigator = navigator,
            isPortalModeActive = isPortalLoaded,
            cookieKitFactory = cookieKitFactory,
            imageLoader = imageLoader,
            portalNotificationsHandler = notificationsHandler,
            networkInterceptorFactory = networkInterceptorFactory,
            experimentNotificationConfig = experimentNotificationConfig,
            extraTlsChecker = tlsChecker,
            additionalUrlHandler = handler,
            gson = gson,
            pendingIntentFactory = pendingIntentFactory
        )
        // Uses the same isPortalLoaded snapshot that was passed as isPortalModeActive.
        if (isPortalLoaded) {
            PortalKit.trackChoosableApps()
        }
    }

    /**
     * Returns a composite logger that writes to LogEventLogger and to an EventLoggerCache. The
     * cache keeps events until MyTracker is attached, at which point it is detached and flushed.
     */
    private fun createAnalyticsEventLogger(application: MailApplication, config: Configuration.MyTrackerConfig): EventLogger {
        val paramsProvider = Locator.from(application).locate(AdditionalAnalyticsParamsProvider::class.java)
        val logger = EventLoggerCache()
        val loggerImpl = EventLoggerImpl(paramsProvider).apply {
            addLogger(LogEventLogger())
            addLogger(logger)
        }

        // When the build flag is off, no listener is added. The cache then stays attached, and
        // MyTracker is never set up.
        if (isAnalyticsEnabled()) {
            // The lambda passes this setup instance so the companion helper can call the private
            // setUpMyTrackerLogger.
            InitConfigurationRepoManager.getInstance(application).addListener {
                onLicenseAgreementAccepted(application, this, loggerImpl, logger, config)
            }
        }

        return loggerImpl
    }

    /**
     * PortalAuthProvider and PortalAuthManager need each other. The provider is created first, the
     * manager is built with it, and then the back-link is set. Returning before setAuthManager
     * would leave the provider without a manager.
     */
    private fun createAuthManager(app: MailApplication, dataManager: CommonDataManager): AuthManager {
        val accountManagerWrapper = Authenticator.getAccountManagerWrapper(app)
        val webCookieProvider = MailSessionCookieProvider(app)
        val authProvider = PortalAuthProvider(app, accountManagerWrapper, dataManager, webCookieProvider)
        val authManager = PortalAuthManager(app, dataManager, authProvider, accountManagerWrapper)
        authProvider.setAuthManager(authManager)
        return authManager
    }

    /**
     * Adapts the shared ImageLoaderRepository to PortalKit's ImageLoader. A GIF resource is shown
     * by setting it as the default loader's placeholder on the target view.
     */
    private fun createPortalImageLoader(context: Context): ImageLoader {
        val imageLoaderRepository = Locator.locate(context, ImageLoaderRepository::class.java)
        return object : ImageLoader {
            override fun loadGif(gifRes: Int, target: ImageView) {
                imageLoaderRepository.defaultLoader.setPlaceholder(gifRes, target)
            }
        }
    }

    /**
     * Analytics is gated by the analytics build flag.
     */
    private fun isAnalyticsEnabled(): Boolean {
        return BuildConfig.enableAnalytics
    }

    companion object {
        private val log = Log.getLog(SetUpPortalKit::class.java)
        /**
         * Attaches MyTracker at once if the agreement is already accepted. Otherwise it defers
         * attachment to a license listener.
         */
        private fun onLicenseAgreementAccepted(
            app: MailApplication,
            setUp: SetUpPortalKit,
            loggerImpl: EventLoggerImpl,
            cache: EventLoggerCache,
            myTrackerConfig: Configuration.MyTrackerConfig
        ) {
            // MyTracker logging is attached only after the license agreement has been accepted
            val licenseAgreementManager = app.locator.locate(LicenseAgreementManager::class.java)
            if (licenseAgreementManager.isAgreementAccepted) {
                setUp.setUpMyTrackerLogger(app, loggerImpl, cache, myTrackerConfig)
            } else {
                licenseAgreementManager.addListener(object : LicenseAgreementManager.LicenseAgreementListener {
                    override fun onLicenseAccepted() {
                        setUp.setUpMyTrackerLogger(app, loggerImpl, cache, myTrackerConfig)
                        // The listener removes itself after the first acceptance, so MyTracker is
                        // attached at most once through this path.
                        licenseAgreementManager.removeListener(this)
                    }
                })
            }
        }

        /**
         * Copies every additionalAnalyticsParams entry into the MyTracker logger's params
         * provider, re-reading the configuration on each call.
         */
        private fun loadAnalyticsParams(app: MailApplication, logger: MyTrackerEventLogger) {
            val conf = ConfigurationRepository.from(app).configuration
            val paramsProvider = logger.paramsProvider
            for ((key, value) in conf.additionalAnalyticsParams.entries) {
                paramsProvider.put(key, value)
            }
        }
    }

    /**
     * The order of the last three steps matters. MyTracker is added before the cache is removed,
     * so events logged during the switch still reach a logger. The cache is then removed, so new
     * events stop collecting in it before its contents are sent.
     */
    private fun setUpMyTrackerLogger(
        app: MailApplication,
        eventLogger: EventLoggerImpl,
        cache: EventLoggerCache,
        config: Configuration.MyTrackerConfig
    ) {
        val myTrackerLogger = MyTrackerEventLogger(app, config)
        // Analytics params are loaded from configuration when the init manager notifies its
        // listener, rather than here at attach time.
        Locator.from(app).locate(InitConfigurationRepoManager::class.java).addListener {
            loadAnalyticsParams(app, myTrackerLogger)
        }
        eventLogger.addLogger(myTrackerLogger)
        eventLogger.removeLogger(cache)
        // The cached events are replayed into the MyTracker logger through a command executed on
        // the RequestArbiter.
        SendLogsFromEventLoggerCacheCommand(myTrackerLogger, cache).execute(Locator.locate(app, RequestArbiter::class.java))
    }
}
