package ru.pelraro.webcomponent.handler

/**
 * Interface decides certain url to be handled, then handles it
 */
interface UrlHandler {
    /**
     * Callers are expected to check this before calling handle.
     */
    fun canHandle(url: String): Boolean
    fun handle(url: String)
}
