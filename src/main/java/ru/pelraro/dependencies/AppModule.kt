/*
 * Supplies Hilt's application-wide component with startup, consent, shrink, smart-sort, analytics,
 * logging and platform services. Most are assembled from ConfigurationRepository sections, the
 * default SharedPreferences or the Locator service lookup. Providers marked @Singleton are built
 * once on first request, and the rest build a fresh object at each injection. Several providers
 * feed one another: ShrinkManager takes this module's storage and TimeProvider bindings.
 * ConsentManager, ShrinkManager and AccessCoroutineExecutor all receive the single
 * MailAppAnalytics instance provided here.
 */
package ru.pelraro.dependencies

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTrackerImpl
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.RequestListenerManager
import ru.pelraro.interactor.AccessCoroutineExecutor
import ru.pelraro.interactor.AccessCoroutineExecutorImpl
import ru.pelraro.logic.consent.ConsentManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.PermissionAccess
import ru.pelraro.logic.content.PermissionAccessHistoryImpl
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandlerImpl
import ru.pelraro.logic.helpers.HelpersRepository
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.shrink.service.ShrinkManager
import ru.pelraro.logic.shrink.service.ShrinkManagerSharedPrefStorage
import ru.pelraro.logic.shrink.service.ShrinkManagerStorage
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.setup.AppStartupManager
import ru.pelraro.setup.action.ActivityLifecycleCallbacksAppStartup
import ru.pelraro.setup.action.AppStatisticSenderStartup
import ru.pelraro.setup.action.CallerIdentAppStartup
import ru.pelraro.setup.action.InstalledPackagesCheckAppStartup
import ru.pelraro.setup.action.OkTracerAppStartup
import ru.pelraro.setup.action.PartnershipAppStartup
import ru.pelraro.setup.action.SendRadarLogsAppStartup
import ru.pelraro.setup.action.ShrinkAppStartup
import ru.pelraro.setup.action.TranslationsAppStartup
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortLocalStorageImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManagerImpl
import ru.pelraro.uikit.reporter.ErrorReporter
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.FolderMatcherImpl
import ru.pelraro.util.log.CoroutineFileLogHandlerRepository
import ru.pelraro.util.log.FileLogHandlerRepository
import ru.pelraro.util.log.Logger
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.sound.SoundService
import ru.pelraro.utils.Locator
import ru.pelraro.utils.TimeProvider
import ru.pelraro.utils.TimeUtils

@Module
@InstallIn(SingletonComponent::class)
internal object AppModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: AppModule = this

    /**
     * Not scoped, so each injection gets a new AppStartupManager. The startup actions inside it
     * are whatever instances Hilt supplies for their own types.
     */
    @Provides
    fun provideAppStartupManager(
        shrink: ShrinkAppStartup,
        installedPackagesCheck: InstalledPackagesCheckAppStartup,
        sendRadarLogs: SendRadarLogsAppStartup,
        callerIdentAppStartup: CallerIdentAppStartup,
        appStatisticSenderStartup: AppStatisticSenderStartup,
        okTracerAppStartup: OkTracerAppStartup,
        partnershipAppStartup: PartnershipAppStartup,
        translationsAppStartup: TranslationsAppStartup,
        activityLifecycleCallbacksAppStartup: ActivityLifecycleCallbacksAppStartup
    ): AppStartupManager {
        // The nine actions are passed in this fixed order, so moving, adding or removing an entry
        // here changes the list AppStartupManager receives.
        return AppStartupManager(
            listOf(
                shrink,
                installedPackagesCheck,
                sendRadarLogs,
                callerIdentAppStartup,
                appStatisticSenderStartup,
                okTracerAppStartup,
                partnershipAppStartup,
                translationsAppStartup,
                activityLifecycleCallbacksAppStartup
            )
        )
    }

    @Provides
    @Singleton
    fun provideConsentManager(
        @ApplicationContext context: Context,
        configRepo: ConfigurationRepository,
        analytics: MailAppAnalytics,
        @AppLogger logger: Logger,
        errorReporter: ErrorReporter
    ): ConsentManager =
        ConsentManager(
            context = context,
            config = configRepo.configuration.getAdConfig().getConsentManager(),
            analytics = analytics,
            prefs = PreferenceManager.getDefaultSharedPreferences(context),
            logger = logger.createLogger("Consent"),
            errorReporter = errorReporter
        )

    /**
     * Unscoped, so the shrink configuration is read from the repository again for every new
     * ShrinkManager. Its storage and time come from provideShrinkManagerStorage and
     * provideTimeProvider below, which are also unscoped.
     */
    @Provides
    fun provideShrinkManager(
        workScheduler: WorkScheduler,
        analytics: MailAppAnalytics,
        configurationRepository: ConfigurationRepository,
        storage: ShrinkManagerStorage,
        timeProvider: TimeProvider
    ): ShrinkManager =
        ShrinkManager(
            workScheduler,
            analytics,
            storage,
            configurationRepository.configuration.getShrinkConfig(),
            timeProvider,
        )

    /**
     * Shrink state is backed by the default SharedPreferences together with the application's
     * Resources.
     */
    @Provides
    fun provideShrinkManagerStorage(@ApplicationContext context: Context): ShrinkManagerStorage =
        ShrinkManagerSharedPrefStorage(
            PreferenceManager.getDefaultSharedPreferences(context),
            context.resources
        )

    /**
     * FolderMatcherImpl and SmartSortLocalStorageImpl are created inline rather than injected, so
     * only this singleton manager holds them. It receives the whole configuration object rather
     * than one section.
     */
    @Provides
    @Singleton
    fun provideSmartSortManager(
        @ApplicationContext context: Context,
        configRepo: ConfigurationRepository
    ): SmartSortManager =
        SmartSortManagerImpl(
            context = context,
            folderMatcher = FolderMatcherImpl(context),
            config = configRepo.configuration,
            smartSortLocalStorage = SmartSortLocalStorageImpl(context)
        )

    /**
     * The executor's work is bound to Dispatchers.IO here, so the dispatcher cannot be swapped
     * through the graph.
     */
    @Provides
    @Singleton
    fun provideAccessCoroutineExecutor(dataManager: DataManager, analytics: MailAppAnalytics): AccessCoroutineExecutor =
        AccessCoroutineExecutorImpl(dataManager, Dispatchers.IO, analytics)

    /**
     * A nullable binding, so consumers must inject AppMetricsTracker?. When the Locator throws
     * IllegalStateException the result is null, while any other exception still propagates. Being
     * unscoped, the lookup repeats at each injection.
     */
    @Provides
    fun provideAppMetricsTracker(@ApplicationContext context: Context): AppMetricsTracker? =
        try {
            Locator.from(context).locate(AppMetricsTracker::class.java)
        } catch (e: java.lang.IllegalStateException) {
            null
        }

    @Provides
    @Singleton
    fun provideErrorReporter(@ApplicationContext context: Context): ErrorReporter =
        Locator.from(context).locate(AbstractErrorReporter::class.java) as ErrorReporter

    /**
     * Log file handlers take their directories from a DirectoryRepository built for this context.
     */
    @Provides
    @Singleton
    fun provideFileLogHandlerRepository(@ApplicationContext context: Context): FileLogHandlerRepository =
        CoroutineFileLogHandlerRepository(DirectoryRepository.from(context))

    /**
     * Wraps MailAnalyticsKt, which is a different binding from the MailAppAnalytics used by the
     * other providers here.
     */
    @Provides
    @Singleton
    fun provideGoToActionAnalyticTracker(analytics: MailAnalyticsKt): GoToActionAnalyticTracker =
        GoToActionAnalyticTrackerImpl(analytics)

    /**
     * As a singleton, it keeps the repository and navigator it was created with for the
     * application's lifetime.
     */
    @Provides
    @Singleton
    fun provideGoToActionInMailsListHandler(
        configuration: ConfigurationRepository,
        navigator: Navigator
    ): GoToActionInMailsListHandler =
        GoToActionInMailsListHandlerImpl(configuration, navigator)

    /**
     * Unscoped, so each injection asks the Locator again, and whether instances are shared depends
     * on what the Locator returns.
     */
    @Provides
    fun provideHelpersRepository(@ApplicationContext context: Context): HelpersRepository =
        Locator.from(context).locate(HelpersRepository::class.java)

    /**
     * This single instance is what the consent, shrink and access-executor providers here, and the
     * authenticator analytics provider, receive.
     */
    @Provides
    @Singleton
    fun provideMailAppAnalytics(@ApplicationContext context: Context): MailAppAnalytics =
        MailAppDependencies.analytics(context)

    @Provides
    @Singleton
    fun providePermissionAccessHistory(@ApplicationContext context: Context): PermissionAccess.History =
        PermissionAccessHistoryImpl(context)

    /**
     * Scoped, so every injection site shares one RequestListenerManager.
     */
    @Provides
    @Singleton
    fun provideRequestListenerManager(): RequestListenerManager =
        RequestListenerManager()

    /**
     * Unscoped, and resolving through applicationContext gives the same default preferences file
     * that the consent and shrink providers use.
     */
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    @Provides
    @Singleton
    fun provideSoundService(@ApplicationContext context: Context): SoundService =
        SoundService.from(context)

    /**
     * Unscoped, so TimeUtils is asked for a TimeProvider at each injection, including every
     * ShrinkManager creation.
     */
    @Provides
    fun provideTimeProvider(@ApplicationContext context: Context): TimeProvider =
        TimeUtils.Time.getTimeProvider(context)
}
