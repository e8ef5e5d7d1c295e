/*
 * Assembles a PresenterFactory for one app id. Web config, logger and analytics are looked up by
 * that id. The cookie kit factory, TLS checker and extra URL handler come from the "PortalApp"
 * locator, while the auth manager and platform params provider are the shared ones. Each call
 * builds a new CustomTabDelegateImpl and reads the package manager from the given context.
 */
package ru.pelraro.portal.app.adapter.web.presenter

import android.content.Context
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.web.config.WebConfig
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory
import ru.pelraro.webcomponent.chrometabs.CustomTabDelegate
import ru.pelraro.webcomponent.chrometabs.CustomTabDelegateImpl
import ru.pelraro.webcomponent.handler.UrlHandler
import ru.pelraro.webcomponent.utils.TlsChecker

object PresenterFactoryCreator {

    @JvmStatic
    fun create(appUniqueId: String, context: Context): PresenterFactory {
        val authManager = Portal.getAuthManager()
        val webConfig = Portal.getLocator(appUniqueId).get(WebConfig::class.java)
        val logger = Portal.getLogger(appUniqueId)
        val analytics = Portal.getAnalytics(appUniqueId)
        val platformParamsProvider = Portal.getPlatformParamsProvider()
        val customTabDelegate: CustomTabDelegate = CustomTabDelegateImpl(context)
        val packageManager = context.packageManager
        val cookieKitFactory = Portal.getLocator("PortalApp").get(CookieKitFactory::class.java)
        val tlsChecker = Portal.getLocator("PortalApp").get(TlsChecker::class.java)
        val additionalUrlHandler = Portal.getLocator("PortalApp").get(UrlHandler::class.java)

        return PresenterFactoryImpl(
            authManager, customTabDelegate,
            packageManager, webConfig, logger, analytics,
            platformParamsProvider, cookieKitFactory, tlsChecker,
            additionalUrlHandler
        )
    }
}
