package ru.pelraro.utils.safeutils

/**
 * Reports nothing.
 */
class EmptyWebViewErrorAnalytics : WebViewErrorAnalytics {
    override fun webViewCreatingError() {}
}
