/*
 * Sets the contract between the clipboard suggest logic and its host. The presenter takes
 * lifecycle and user-action calls, while View lets it read the clipboard and the keyboard id, show
 * or remove suggests, and insert text.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.clipboard

import android.os.Bundle

internal interface NewMailClipboardPresenter {

    fun restoreState(savedInstanceState: Bundle?)
    fun requestSuggest()
    fun requestTextSuggest()
    fun disableTextSuggest()
    /**
     * automatically is true when a timer dismissed the suggest and false when the user did.
     */
    fun onTextSuggestDismissed(textInSuggest: String, automatically: Boolean)
    fun onEmailSuggestDismissed(textInSuggest: String, automatically: Boolean)
    fun onTextSuggestApplied(textInSuggest: String)
    fun onEmailSuggestApplied(textInSuggest: String)
    fun onDestroy()
    fun saveState(state: Bundle?)

    interface View {
        fun getDefaultInputMethod(): String?
        fun showEmailSuggest(textToSuggest: String)
        fun showTextSuggest(textToSuggest: String)
        fun insertText(text: String)
        fun insertPlainText(text: String)
        fun hideSnackbar()
        fun removeEmailSuggest()
        fun getClipboardRepository(): ClipboardRepository
    }
}
