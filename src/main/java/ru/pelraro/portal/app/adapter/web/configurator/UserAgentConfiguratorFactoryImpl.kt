/*
 * Creates a new BaseUserAgentConfigurator on every call, all sharing one preferences store, config
 * and logger.
 */
package ru.pelraro.portal.app.adapter.web.configurator

import android.content.SharedPreferences
import android.webkit.WebView
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.config.WebConfig
import ru.pelraro.webcomponent.configurator.UserAgentConfigurator

class UserAgentConfiguratorFactoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val config: WebConfig,
    private val logger: Logger
) : UserAgentConfiguratorFactory {

    override fun createConfigurator(webView: WebView?): UserAgentConfigurator {
        // Each new instance rereads the refresh flag, so a flag cleared by one is seen by the
        // next.
        return BaseUserAgentConfigurator(webView, sharedPreferences, config, logger)
    }

}
