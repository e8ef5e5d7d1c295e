/*
 * Combines handlers, where list order decides which single handler runs for a url.
 */
package ru.pelraro.webcomponent.handler

class CompositeUrlHandler(private val handlers: List<UrlHandler>) : UrlHandler {

    override fun canHandle(url: String): Boolean =
        handlers.any { it.canHandle(url) }

    override fun handle(url: String) {
        // Only the first handler that claims the url runs, and the call does nothing when none
        // claims it.
        handlers
            .firstOrNull { it.canHandle(url) }
            ?.handle(url)
    }
}
