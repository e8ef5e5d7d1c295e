/*
 * Declares event sending with string parameters, plus tagged derived instances.
 */
package ru.pelraro.portal.app.adapter.analytics

interface Analytics {
    fun send(eventName: String, params: MutableMap<String, String> = mutableMapOf())
    fun withTag(tag: String?): Analytics
}
