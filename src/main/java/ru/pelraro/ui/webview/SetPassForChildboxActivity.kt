package ru.pelraro.ui.webview

import android.app.Activity
import android.content.Context

/**
 * The page where the parent sets a password for a child's mailbox; a successful sign-in on the page
 * ends the screen with RESULT_OK (RequestCode.SET_CHILDBOX_PASS_SUCCESS at the caller).
 */
class SetPassForChildboxActivity : AuthorizedWebViewActivity() {

    override fun createPresenter(
        context: Context,
        webViewInteractor: WebViewInteractor,
        login: String?
    ): AuthorizedWebViewPresenter {
        val view: AuthorizedWebViewPresenter.View = this
        return object : AuthorizedWebViewPresenterImpl(
            context, webViewInteractor, view, login, urlExtra.orEmpty(), getUniversalLinkManager()
        ) {
            override fun onAuthSuccess(url: String) {
                setResult(Activity.RESULT_OK)
                super.onAuthSuccess(url)
            }
        }
    }
}
