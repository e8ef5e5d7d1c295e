/*
 * Web view activity for a page opened as a new window. It builds a
 * MessageAuthorizedWebViewPresenterImpl with the injected MessageContainer, from which the
 * presenter takes the pending message.
 */
package ru.pelraro.ui.webview

import android.content.Context
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MessageAuthorizedWebViewActivity : Hilt_MessageAuthorizedWebViewActivity() {

    @Inject
    internal lateinit var messageContainer: MessageContainer

    override fun createPresenter(context: Context, webViewInteractor: WebViewInteractor, login: String?): AuthorizedWebViewPresenter {
        // shouldChangeAccount comes from the base activity.
        return MessageAuthorizedWebViewPresenterImpl(context, webViewInteractor, this, login, universalLinkManager, shouldChangeAccount(), messageContainer)
    }
}
