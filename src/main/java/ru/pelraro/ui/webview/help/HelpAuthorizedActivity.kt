/*
 * Help screen whose presenter receives the caller's login, where the parent class always passes
 * null; everything else is inherited unchanged.
 */
package ru.pelraro.ui.webview.help

import android.content.Context
import ru.pelraro.ui.webview.WebViewInteractor

class HelpAuthorizedActivity : HelpNonAuthorizedActivity() {

    override fun createPresenter(
        context: Context,
        webViewInteractor: WebViewInteractor,
        login: String?,
    ): HelpPresenterImpl {
        return HelpPresenterImpl(
            context,
            webViewInteractor,
            this,
            urlExtra,
            login,
            universalLinkManager,
        )
    }
}
