/*
 * Declares a presenter contract whose view can be asked to open a new window from a gesture flag
 * and message.
 */
package ru.pelraro.ui.webview

import android.os.Message

interface MultipleWebViewPresenter : AuthorizedWebViewPresenter {

    data class OpenNewWindowParams(
        val isUserGesture: Boolean,
        val message: Message
    )

    interface View : AuthorizedWebViewPresenter.View {
        fun openNewWindow(params: OpenNewWindowParams)
    }
}
