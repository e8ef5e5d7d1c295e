/*
 * Contract for page events: which URLs, whether enabled, and what script.
 */
package ru.pelraro.portal.app.adapter.web.config

import java.util.regex.Pattern

interface WebViewEventsConfig {
    fun getUrlPattern(): Pattern
    fun isPageEventsEnabled(): Boolean
    fun getEventsScript(): String
}
