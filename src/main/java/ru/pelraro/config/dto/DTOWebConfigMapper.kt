/*
 * Converts the webview configuration DTO into Configuration.WebViewConfig, copying its flags, URL
 * schemes and inner domains as they are and handing the nested event and darkosha sections to
 * their own mappers.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOWebConfigMapper : DTOMapper<DTOConfiguration.Config.WebviewConfig, Configuration.WebViewConfig> {
    override fun map(from: DTOConfiguration.Config.WebviewConfig): Configuration.WebViewConfig {
        // The arguments are positional, so their order must match WebViewConfig's constructor;
        // both nested mappers are created anew on each call.
        return Configuration.WebViewConfig(
            DTOWebViewEventsConfigMapper().map(from.webviewEvent),
            from.isTrustedUrlsLoadingViewEnabled,
            from.isThirdPartyCookiesEnabled,
            from.isWebviewDomStorageEnabled,
            from.isDisableServiceWorker,
            from.isDarkThemeEnabled,
            from.urlSchemesForWebview,
            from.innerDomains,
            DTODarkoshaConfigMapper().map(from.darkosha)
        )
    }
}
