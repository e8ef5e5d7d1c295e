/*
 * Holds all settings for the portal web view in one immutable value, each with a default, so
 * callers set only what differs.
 */
package ru.pelraro.portal.app.adapter.web.config

data class WebConfig(
    val label: String = "PortalWebApp",
    val uaSuffix: String = "",
    val prefixUrl: String = "",
    val withDebugMode: Boolean = false,
    val isWebDOMStorageEnabled: Boolean = true,
    val areThirdPartyCookiesEnabled: Boolean = false,
    val isTrustedUrlsLoadingEnabled: Boolean = true,
    val needDisableServiceWorker: Boolean = false,
    val isForceDarkModeEnabled: Boolean = false,
    val webEventsConfig: WebViewEventsConfig = DefaultWebViewEventsConfig(),
    val urlSchemesForWebview: List<String> = emptyList(),
    val innerDomains: Map<String, List<String>> = emptyMap(),
    val useLayerTypeRefresh: Boolean = false,
    val updateWebViewHelpLink: String = "https://help.webportal.example/app_android/form/aswv",
)
