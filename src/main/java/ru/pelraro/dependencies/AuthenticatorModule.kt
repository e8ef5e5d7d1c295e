/*
 * Provides the authenticator's analytics and its new auth SDK configuration as singletons, built
 * from the app's mail analytics and the configuration repository.
 */
package ru.pelraro.dependencies

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.analytics.AuthenticatorAnalyticsImpl
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.auth.Analytics
import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig
import ru.pelraro.config.ConfigurationRepository

@Module
@InstallIn(SingletonComponent::class)
internal class AuthenticatorModule {

    /**
     * Combines MailAnalytics and MailAppAnalytics into the authenticator's Analytics, which is
     * distinct from the server Analytics located in AuthServiceModule.
     */
    @Provides
    @Singleton
    fun provideAuthAnalytics(
        analytics: MailAnalytics,
        appAnalytics: MailAppAnalytics
    ): Analytics =
        AuthenticatorAnalyticsImpl(analytics, appAnalytics)

    /**
     * The config section is read when the singleton is first created, and that same object is
     * reused afterwards.
     */
    @Provides
    @Singleton
    fun provideNewAuthSdkConfig(
        configuration: ConfigurationRepository
    ): NewAuthSdkConfig =
        configuration.configuration.getNewAuthSdkConfig()
}
