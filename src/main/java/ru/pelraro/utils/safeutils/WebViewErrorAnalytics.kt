package ru.pelraro.utils.safeutils

/**
 * Events of a WebView that can't be created and of the dialog that offers its update. The events
 * go by three sets of names in the app; each name hands on to the next set, so an implementation
 * overrides whichever set it uses.
 */
interface WebViewErrorAnalytics {
    fun webViewCreatingError()

    fun onToastShown() = webViewCreatingErrorToastShowed()
    fun onDialogShown() = webViewUpdateDialogShowed()
    fun onCancelled() = webViewUpdateDialogCancelled()
    fun onNeutralClicked() = webViewUpdateDialogNeutralButton()
    fun onNegativeClicked() = webViewUpdateDialogNegativeButton()
    fun onPositiveClicked() = webViewUpdateDialogPositiveButton()

    fun webViewCreatingErrorToastShowed() = onCreatingErrorToastShown()
    fun webViewUpdateDialogShowed() = onUpdateDialogShown()
    fun webViewUpdateDialogCancelled() = onUpdateDialogCancelled()
    fun webViewUpdateDialogNeutralButton() = onUpdateDialogNeutralButtonClicked()
    fun webViewUpdateDialogNegativeButton() = onUpdateDialogNegativeButtonClicked()
    fun webViewUpdateDialogPositiveButton() = onUpdateDialogPositiveButtonClicked()

    fun onCreatingErrorToastShown() {}
    fun onUpdateDialogShown() {}
    fun onUpdateDialogCancelled() {}
    fun onUpdateDialogNeutralButtonClicked() {}
    fun onUpdateDialogNegativeButtonClicked() {}
    fun onUpdateDialogPositiveButtonClicked() {}
}
