/*
 * Fallback events settings with page events off and no script; open so single values can be
 * overridden.
 */
package ru.pelraro.portal.app.adapter.web.config

import java.util.regex.Pattern

open class DefaultWebViewEventsConfig : WebViewEventsConfig {
    override fun getUrlPattern(): Pattern = Pattern.compile("")

    override fun isPageEventsEnabled(): Boolean = false

    override fun getEventsScript(): String = ""
}
