package ru.pelraro.ui.webview

import android.content.Intent

/**
 * Base for authorized web view screens whose presenter can ask for a new window; every such
 * request opens a message web view.
 */
abstract class AbstractMultipleWindowAuthorizedWebViewActivity<P : MultipleWebViewPresenter, I : WebViewInteractor> :
    AbstractAuthorizedWebViewActivity<P, I>(), MultipleWebViewPresenter.View {

    override fun openNewWindow(params: MultipleWebViewPresenter.OpenNewWindowParams) {
        // The params are not used; a plain message web view is opened
        startActivity(Intent(this, MessageAuthorizedWebViewActivity::class.java))
    }
}
