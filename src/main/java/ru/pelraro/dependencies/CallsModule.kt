/*
 * Provides the calls feature's auth, data, analytics, avatar and web view objects as singletons.
 * CallsAuthProvider is built from the account manager, the data manager and a child of the app
 * logger. That single instance is then shared by both call repositories.
 */
package ru.pelraro.dependencies

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import ru.pelraro.analytics.CallsAnalyticsImpl
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.calls.AvatarLoader
import ru.pelraro.calls.CallsAnalytics
import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.calls.CallsDataRepository
import ru.pelraro.calls.CallsRepository
import ru.pelraro.calls.CallsWebViewDelegate
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.calls.CallsAuthProviderImpl
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CallsAvatarLoader
import ru.pelraro.logic.content.impl.CallsDataRepositoryImpl
import ru.pelraro.logic.content.impl.CallsRepositoryImpl
import ru.pelraro.ui.calls.CallsWebViewDelegateImpl
import ru.pelraro.util.log.Logger

@Module
@InstallIn(SingletonComponent::class)
object CallsModule {

    @Provides
    @Singleton
    fun provideCallsAuthProvider(
        accountManager: AccountManagerWrapper,
        dataManager: DataManager,
        @AppLogger logger: Logger,
    ): CallsAuthProvider {
        return CallsAuthProviderImpl(
            accountManager,
            dataManager,
            logger.createLogger("AuthProvider")
        )
    }

    @Provides
    @Singleton
    fun provideCallsDataRepository(
        dataManager: DataManager,
        configRepo: ConfigurationRepository,
        authProvider: CallsAuthProvider
    ): CallsDataRepository {
        // callsConfig is read only when the singleton is first built; later configuration changes
        // do not reach this repository through Dagger.
        return CallsDataRepositoryImpl(dataManager, configRepo.configuration.callsConfig, authProvider)
    }

    @Provides
    @Singleton
    fun provideCallsRepository(
        dataManager: DataManager,
        authProvider: CallsAuthProvider
    ): CallsRepository {
        return CallsRepositoryImpl(dataManager, authProvider)
    }

    @Provides
    @Singleton
    fun provideCallsAnalytics(analytics: MailAnalytics): CallsAnalytics {
        return CallsAnalyticsImpl(analytics)
    }

    @Provides
    @Singleton
    fun provideAvatarLoader(
        imageLoaderRepo: ImageLoaderRepository,
        @ApplicationContext context: Context,
    ): AvatarLoader {
        return CallsAvatarLoader(imageLoaderRepo, context)
    }

    @Provides
    @Singleton
    fun provideCallsLogger(
        @AppLogger logger: Logger
    ): Logger {
        // Returns a child of the app logger named "Calls". It has no qualifier, so it is the
        // Logger that unqualified injection sites receive, while @AppLogger still selects the
        // parent.
        return logger.createLogger("Calls")
    }

    @Provides
    @Singleton
    fun provideCallsWebViewDelegate(): CallsWebViewDelegate {
        return CallsWebViewDelegateImpl()
    }
}
