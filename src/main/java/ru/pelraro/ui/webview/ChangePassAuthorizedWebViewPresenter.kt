/*
 * Presenter contract whose View can also report an activity result code.
 */
package ru.pelraro.ui.webview

interface ChangePassAuthorizedWebViewPresenter {

    interface View : AuthorizedWebViewPresenter.View {
        fun finishWithResult(resultCode: Int)
    }
}
