/*
 * Binds app-wide services into the Hilt singleton graph, mostly by handing over objects that
 * already exist rather than building new ones. Many providers ask Locator, keyed by the
 * application context, for an instance of a class. A few build small implementations directly.
 * ContactDataManager, NetworkManager and ImageLoader are taken from other bindings, so they depend
 * on the DataManager and ImageLoaderRepository providers resolving first. Qualifiers keep the
 * three Logger bindings apart. Gson and SharedPreferencesProvider are rebuilt on every injection;
 * everything else is created once per component.
 */
package ru.pelraro.dependencies

import android.content.Context

import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import ru.pelraro.analytics.MailAnalyticInitializer
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.deeplink.DeeplinkInteractor
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FoldersManager
import ru.pelraro.logic.content.NetworkManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.helpers.LocalHelpersStorage
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.logic.universallink.UniversalLinkManagerImpl
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage
import ru.pelraro.util.LoggerImpl
import ru.pelraro.util.NetworkServiceInterceptorsHolder
import ru.pelraro.util.NetworkServiceInterceptorsHolderImpl
import ru.pelraro.util.StringResolverImpl
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.Logger
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider
import ru.pelraro.util.shared_prefs.SharedPreferencesProviderImpl
import ru.pelraro.utils.Locator
import ru.pelraro.utils.SafetyDependenciesProvider
import ru.pelraro.utils.StringResolver
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler

@Module
@InstallIn(SingletonComponent::class)
object BaseModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: BaseModule = this

    @Provides
    @Singleton
    fun provideAccountManagerWrapper(
        @ApplicationContext context: Context
    ): AccountManagerWrapper {
        // Delegates to Authenticator's factory; because of @Singleton, every injection of
        // AccountManagerWrapper shares the first wrapper built from the application context.
        return Authenticator.getAccountManagerWrapper(context)
    }

    @Provides
    @Singleton
    fun provideActivityLifecycleHandler(
        @ApplicationContext context: Context
    ): ActivityLifecycleHandler {
        return Locator.from(context).locate(ActivityLifecycleHandler::class.java)
    }

    @Provides
    @Singleton
    fun provideConfigurationRepository(
        @ApplicationContext context: Context
    ): ConfigurationRepository {
        return ConfigurationRepository.from(context)
    }

    @Provides
    @Singleton
    fun provideContactDataManager(
        dataManager: DataManager
    ): ContactDataManager {
        // Reads a property of whatever the DataManager binding returned, so requesting
        // ContactDataManager forces provideDataManager to run first.
        return dataManager.contactDataManager
    }

    @Provides
    @Singleton
    fun provideDataManager(
        @ApplicationContext context: Context
    ): DataManager {
        // Bound to the DataManager interface but located under the CommonDataManager class;
        // provideFoldersManager asks for the same class key, so both interfaces resolve through
        // one Locator entry.
        return Locator.from(context).locate(CommonDataManager::class.java)
    }

    @Provides
    @Singleton
    fun provideDeeplinkInteractor(
        @ApplicationContext context: Context
    ): DeeplinkInteractor {
        // Uses the static two-argument Locator.locate form instead of from(context).locate, and
        // the requested class is the interface itself.
        return Locator.locate(context, DeeplinkInteractor::class.java)
    }

    @Provides
    @Singleton
    fun provideFoldersManager(
        @ApplicationContext context: Context
    ): FoldersManager {
        return Locator.from(context).locate(CommonDataManager::class.java)
    }

    @Provides
    fun provideGson(): Gson {
        // Not scoped, so each injection point, including every SharedPreferencesProvider built
        // below, receives a new Gson instance.
        return Gson()
    }

    @Provides
    @Singleton
    fun provideLocalHelpersStorage(
        @ApplicationContext context: Context
    ): LocalHelpersStorage {
        return Locator.from(context).locate(LocalHelpersStorage::class.java)
    }

    @Provides
    @Singleton
    fun provideImageLoader(
        repository: ImageLoaderRepository
    ): ImageLoader {
        // Takes the repository's default loader once; since the result is cached as a singleton, a
        // later change to the repository's default is not seen through this binding.
        return repository.defaultLoader
    }

    @Provides
    @Singleton
    fun provideImageLoaderRepository(
        @ApplicationContext context: Context
    ): ImageLoaderRepository {
        return Locator.from(context).locate(ImageLoaderRepository::class.java)
    }

    @Provides
    @Singleton
    fun provideInitConfigurationRepoManager(
        @ApplicationContext context: Context
    ): InitConfigurationRepoManager {
        return Locator.from(context).locate(InitConfigurationRepoManager::class.java)
    }

    @Provides
    @Singleton
    @AppLogger
    fun provideAppLogger(): Logger {
        // The "MailApp" tag is used both as the logger name and for Log.getLog; this @AppLogger
        // instance is the parent that other modules call createLogger on.
        return LoggerImpl("MailApp", Log.getLog("MailApp"))
    }

    @Provides
    @Singleton
    fun provideMailAnalytics(
        @ApplicationContext context: Context
    ): MailAnalytics {
        // provideMailAnalyticsKt locates the same MailAnalyticInitializer class, so both analytics
        // facades come from one initializer lookup.
        return Locator
            .from(context)
            .locate(MailAnalyticInitializer::class.java)
            .mailAnalytic
    }

    @Provides
    @Singleton
    fun provideMailAnalyticsKt(
        @ApplicationContext context: Context
    ): MailAnalyticsKt {
        return Locator
            .from(context)
            .locate(MailAnalyticInitializer::class.java)
            .mailAnalyticKt
    }

    @Provides
    @Singleton
    fun provideNavigator(
        @ApplicationContext context: Context
    ): Navigator {
        return Locator.from(context).locate(Navigator::class.java)
    }

    @Provides
    @Singleton
    fun provideNetworkManager(
        dataManager: DataManager
    ): NetworkManager {
        // Like the contact manager, this comes from the DataManager binding rather than from
        // Locator.
        return dataManager.networkManager
    }

    @Provides
    @Singleton
    fun provideNetworkServiceInterceptorsHolder(): NetworkServiceInterceptorsHolder {
        return NetworkServiceInterceptorsHolderImpl()
    }

    @Provides
    @Singleton
    @PortalKitLogger
    fun providePortalKitLogger(
        @AppLogger logger: Logger
    ): ru.pelraro.portal.app.adapter.logger.Logger {
        // Wraps the @AppLogger instance, so Portal kit messages go through the "MailApp" logger.
        // The qualifier separates it from the @PortalLogger binding of the same type, which Dagger
        // would otherwise reject as a duplicate.
        return ru.pelraro.portal.kit.util.PortalLogger(logger)
    }

    @Provides
    @Singleton
    @PortalLogger
    fun providePortalLogger(): ru.pelraro.portal.app.adapter.logger.Logger {
        // Unlike providePortalKitLogger, this one comes from Portal's own factory under the
        // "PortalApp" tag and does not go through the app logger.
        return Portal.getLogger("PortalApp")
    }

    @Provides
    @Singleton
    fun provideRequestArbiter(
        @ApplicationContext context: Context
    ): RequestArbiter {
        return Locator.from(context).locate(RequestArbiter::class.java)
    }

    @Provides
    @Singleton
    fun provideSafetyDependenciesProvider(): SafetyDependenciesProvider {
        return SafetyDependenciesProvider()
    }

    @Provides
    fun provideSharedPreferencesProvider(
        @ApplicationContext context: Context,
        gson: Gson
    ): SharedPreferencesProvider {
        // Not scoped, so each injection creates a new SharedPreferencesProviderImpl with its own
        // Gson; state held inside one instance is not shared with other injection sites.
        return SharedPreferencesProviderImpl(context, gson)
    }

    @Provides
    @Singleton
    fun provideStringResolver(
        @ApplicationContext context: Context
    ): StringResolver {
        return StringResolverImpl(context)
    }

    @Provides
    @Singleton
    fun provideTimeSpentTrackerStorage(
        @ApplicationContext context: Context
    ): TimeSpentTrackerStorage {
        return Locator.from(context).locate(TimeSpentTrackerStorage::class.java)
    }

    @Provides
    @Singleton
    fun provideUniversalLinkManager(
        @ApplicationContext context: Context
    ): UniversalLinkManager {
        return UniversalLinkManagerImpl(context)
    }

    @Provides
    @Singleton
    fun provideWorkScheduler(
        @ApplicationContext context: Context
    ): WorkScheduler {
        return Locator.from(context).locate(WorkScheduler::class.java)
    }
}
