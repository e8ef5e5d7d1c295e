package ru.pelraro.utils.safeutils

/**
 * Коллбэки для обновления WebView
 */
interface WebViewUpdateDialogCallbacks {
    /**
     * Four separate outcomes of the WebView update dialog: update, dismiss, retry and cancel.
     */
    fun onUpdateClicked()
    fun onDismissed()
    fun onRetryClicked()
    fun onCancelled()
}
