/*
 * Instead of loading a URL, this presenter binds the web view to a pending window message. It
 * takes the Message from MessageContainer, gives its WebViewTransport to the interactor and sends
 * the message to its target. A missing message or transport closes the screen, and a
 * RuntimeException during binding is reported as unrecoverable. When the page closes its window,
 * the chrome client closes the screen too.
 */
package ru.pelraro.ui.webview

import android.content.Context
import android.webkit.WebView
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.ui.webview.attach.WebChromeClientWithAttach
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MessageAuthorizedWebViewPresenterImpl")
class MessageAuthorizedWebViewPresenterImpl(
    context: Context,
    webViewInteractor: WebViewInteractor,
    view: AuthorizedWebViewPresenter.View,
    login: String?,
    universalLinkManager: UniversalLinkManager,
    changeAccount: Boolean,
    private val messageContainer: MessageContainer
) : AuthorizedWebViewPresenterImpl(context, webViewInteractor, view, login, "messageUrl", universalLinkManager, changeAccount) {

    override fun loadUrlWithCookie() {
        try {
            attachTransport()
        } catch (e: RuntimeException) {
            log.e("Web view init error on load url with cookie", e)
            view.handleUnrecoverableError()
        }
    }

    private fun attachTransport() {
        // takeMessage empties the container, so a repeated call finds null and closes the screen.
        val message = messageContainer.takeMessage() ?: run {
            log.w("Message is NULL in the container")
            onClose()
            return
        }
        // Message.obj is untyped, so anything that is not a WebViewTransport is treated like a
        // missing transport.
        val transport = (message.obj as? WebView.WebViewTransport) ?: run {
            log.w("Transport appeared to be NULL or not WebViewTransport")
            onClose()
            return
        }
        // The interactor receives the transport before sendToTarget delivers the message, which
        // follows the WebView new-window order of filling the transport first.
        webViewInteractor.setWebViewTransport(transport)
        message.sendToTarget()
        log.i("Message is sent to target")
    }

    override fun createChromeClient(): WebChromeClientWithAttach = CustomWebChromeClient()

    /**
     * It is an inner class so onCloseWindow can reach the presenter's onClose. attachReceiver and
     * view come from the base presenter.
     */
    private inner class CustomWebChromeClient : WebChromeClientWithAttach(attachReceiver, view) {

        override fun onCloseWindow(window: WebView?) {
            log.i("Web chrome client called onCloseWindow")
            onClose()
        }
    }

    companion object {
        private val log = Log.getLog(MessageAuthorizedWebViewPresenterImpl::class.java)
    }
}
