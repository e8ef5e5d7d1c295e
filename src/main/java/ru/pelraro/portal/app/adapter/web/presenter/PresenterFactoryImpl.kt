/*
 * Builds BaseAuthorizedWebViewPresenter instances from one fixed set of dependencies. The two
 * factory methods differ only in the platform params provider, session cookie provider and cookie
 * kit factory they pass.
 */
package ru.pelraro.portal.app.adapter.web.presenter

import android.content.pm.PackageManager
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.WithoutWebSessionCookieProvider
import ru.pelraro.portal.app.adapter.web.config.WebConfig
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory
import ru.pelraro.portal.app.adapter.web.configurator.cookie.EmptyCookieKitFactory
import ru.pelraro.portal.app.adapter.web.wrapper.BaseWebViewWrapper
import ru.pelraro.webcomponent.chrometabs.CustomTabDelegate
import ru.pelraro.webcomponent.handler.UrlHandler
import ru.pelraro.webcomponent.params.EmptyPlatformParamsProvider
import ru.pelraro.webcomponent.params.PlatformParamsProvider
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter
import ru.pelraro.webcomponent.utils.TlsChecker

class PresenterFactoryImpl(private val authManager: AuthManager,
                           private val customTabDelegate: CustomTabDelegate,
                           private val packageManager: PackageManager,
                           private val config: WebConfig,
                           private val logger: Logger,
                           private val analytics: Analytics,
                           private val paramsProvider: PlatformParamsProvider,
                           private val cookieKitFactory: CookieKitFactory,
                           private val extraTlsChecker: TlsChecker,
                           private val additionalUrlHandler: UrlHandler?) : PresenterFactory {

    override fun createPresenter(view: AuthorizedWebViewPresenter.View, webViewWrapper: BaseWebViewWrapper, url: String?):
            AuthorizedWebViewPresenter {

        // The session cookie provider is read from the auth manager's current auth provider on
        // every call, not once when the factory is built.
        val sessionCookieProvider = authManager.getAuthProvider().webSessionCookieProvider

        return BaseAuthorizedWebViewPresenter(view, webViewWrapper, authManager, customTabDelegate, packageManager,
            config, logger, analytics, paramsProvider, sessionCookieProvider, url, cookieKitFactory,
            extraTlsChecker, additionalUrlHandler)
    }

    /**
     * Empty params, no-session cookies and an empty cookie kit factory replace the shared ones.
     * The real auth manager is still passed, so account events still trigger refreshAccount and
     * load, and appendExtraParams still adds the active login as "email".
     */
    override fun createPresenterWithoutSession(view: AuthorizedWebViewPresenter.View, webViewWrapper: BaseWebViewWrapper, url: String?):
            AuthorizedWebViewPresenter {

        return BaseAuthorizedWebViewPresenter(view, webViewWrapper, authManager, customTabDelegate, packageManager,
            config, logger, analytics, EmptyPlatformParamsProvider(), WithoutWebSessionCookieProvider(), url,
            EmptyCookieKitFactory(), extraTlsChecker, additionalUrlHandler)
    }
}
