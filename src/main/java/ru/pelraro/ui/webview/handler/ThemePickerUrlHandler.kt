/*
 * Handles internal theme links by passing everything after the first "theme/" to the receiver as
 * the theme name.
 */
package ru.pelraro.ui.webview.handler

class ThemePickerUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<ThemePickerUrlHandler.ResultReceiver>(receiver) {

    interface ResultReceiver {
        fun onThemeSelected(theme: String)
    }

    override fun handleUrl(url: String) {
        // If "theme/" is absent, substringAfter returns the whole URL.
        val theme = url.substringAfter("theme/")
        receiver.onThemeSelected(theme)
    }

    override fun getUrlPrefixes() = listOf("internal-api://theme")

    companion object
}
