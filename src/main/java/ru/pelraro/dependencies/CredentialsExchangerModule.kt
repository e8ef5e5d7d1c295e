/*
 * Supplies the singleton component with a UserCancelEsiaAuthDelegate built around the injected
 * MailAnalyticsKt. The provider has no scope, so each injection gets a new delegate.
 */
package ru.pelraro.dependencies

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.ui.auth.universal.esia.UserCancelEsiaAuthDelegate
import ru.pelraro.ui.auth.universal.esia.UserCancelEsiaAuthDelegateImpl

@Module
@InstallIn(SingletonComponent::class)
object CredentialsExchangerModule {
    @Provides
    fun provideUserCancelEsiaAuthDelegate(analytics: MailAnalyticsKt): UserCancelEsiaAuthDelegate {
        return UserCancelEsiaAuthDelegateImpl(analytics)
    }
}
