/*
 * Singleton-component Hilt module for VK and ESIA sign-in helpers. It builds a
 * CredentialsExchanger with logging enabled and feeds it, together with AccountManagerWrapper,
 * into SocialBindInfoProvider. It also wraps the application context in a custom-tabs helper and
 * keeps one VKConnectSignInDelegate for the whole app.
 */
package ru.pelraro.dependencies

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.webview.VKConnectSignInDelegate
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.presentation.EsiaAuthCustomTabsHelper
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.SocialBindInfoProvider
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.SocialBindInfoProviderImpl

@Module
@InstallIn(SingletonComponent::class)
object VkAuthModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: VkAuthModule = this

    @Provides
    fun provideCredentialsExchanger(): CredentialsExchanger {
        // Logging is switched on unconditionally, and the builder gets no other option.
        return CredentialsExchanger.Builder().setLoggingEnabled(true).build()
    }

    @Provides
    fun provideEsiaAuthCustomTabsHelper(@ApplicationContext context: Context): EsiaAuthCustomTabsHelper {
        return EsiaAuthCustomTabsHelper(context)
    }

    @Provides
    fun provideSocialBindInfoProvider(
        accountManager: AccountManagerWrapper,
        credentialsExchanger: CredentialsExchanger
    ): SocialBindInfoProvider {
        // The exchanger comes from the unscoped provider above, so each SocialBindInfoProvider
        // gets a freshly built exchanger.
        return SocialBindInfoProviderImpl(accountManager, credentialsExchanger)
    }

    @Provides
    @Singleton
    fun provideVkConnectSignInDelegate(): VKConnectSignInDelegate {
        // Only this provider carries @Singleton, so Hilt keeps one delegate per application
        // component while the other bindings here are rebuilt on each injection.
        return VKConnectSignInDelegate()
    }
}
