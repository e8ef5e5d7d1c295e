/*
 * Supplies the link that a WebView should load.
 */
package ru.pelraro.webcomponent.utils

interface WebViewLinkProvider {
    fun getLink(): String
}
