package ru.pelraro.portal.app.adapter.web.wrapper

import android.webkit.WebView
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.analytics.EmptyAnalytics
import ru.pelraro.portal.app.adapter.logger.EmptyLogger
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.webcomponent.configurator.UserAgentConfigurator

/**
 * Creates BaseWebViewWrapperImpl instances that share this factory's logger and analytics. The
 * defaults let it be built with no arguments, in which case it uses the empty implementations.
 */
class WrapperFactoryImpl(
        private val logger: Logger = EmptyLogger(),
        private val analytics: Analytics = EmptyAnalytics()
) : WrapperFactory {

    override fun createWrapper(webView: WebView?, userConfigurator: UserAgentConfigurator): BaseWebViewWrapper {
        // Each call returns a new wrapper; none is cached.
        return BaseWebViewWrapperImpl(webView, userConfigurator, logger, analytics)
    }
}
