/*
 * Drops every event while withTag still builds tags; tagging "a" then "b" yields "a_b".
 */
package ru.pelraro.portal.app.adapter.analytics

class EmptyAnalytics(private val tag: String? = null) : Analytics {
    override fun send(eventName: String, params: MutableMap<String, String>) {}

    override fun withTag(tag: String?): Analytics {
        return EmptyAnalytics(this.tag?.let { "${this.tag}_$tag" } ?: tag)
    }
}
