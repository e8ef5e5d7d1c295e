/*
 * Singleton-component Hilt module exposing web-view helpers. Two of its objects are fetched from
 * service locators instead of being built here, and MessageContainer is constructed directly.
 * Every provider is marked @Singleton, so each lookup or construction runs at most once per
 * application component.
 */
package ru.pelraro.dependencies

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory
import ru.pelraro.ui.webview.MessageContainer
import ru.pelraro.ui.webview.MessageContainerImpl
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

@Module
@InstallIn(SingletonComponent::class)
object WebModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: WebModule = this
    @Provides
    @Singleton
    fun provideCookieKitFactory(): CookieKitFactory {
        // The factory is resolved from the Portal locator obtained with the literal "PortalApp"
        // rather than constructed.
        return Portal.getLocator("PortalApp").get(CookieKitFactory::class.java)
    }

    @Provides
    @Singleton
    fun provideMessageContainer(): MessageContainer {
        return MessageContainerImpl()
    }

    @Provides
    @Singleton
    fun provideSslCertificatesManager(
        @ApplicationContext context: Context,
    ): SSLCertificatesManager {
        // Locator.locate receives the application context. This singleton is the
        // SSLCertificatesManager that provideFeedbackInteractor receives.
        return Locator.locate(context, SSLCertificatesManager::class.java)
    }

}
