/*
 * Base for handlers that claim a url by string prefix and keep a typed receiver for subclasses.
 */
package ru.pelraro.webcomponent.handler

abstract class BaseUrlHandler<out T>(private val resultReceiver: T) : UrlHandler {

    protected abstract fun getUrlPrefixes(): List<String>

    override fun canHandle(url: String): Boolean {
        // Case-sensitive prefix test, and an empty prefix list claims no url.
        return getUrlPrefixes().any { url.startsWith(it) }
    }

    protected fun getResultReceiver(): T = resultReceiver
}
