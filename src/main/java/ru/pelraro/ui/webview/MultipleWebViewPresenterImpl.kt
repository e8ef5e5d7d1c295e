/*
 * Extends the authorized web view presenter so the WebView may open extra windows. setupWebView
 * turns multiple windows on, and createChromeClient supplies a chrome client that sends each
 * window request to handleOpenNewWindow. Only requests that carry a message and come from a user
 * gesture are accepted. For those, the message is stored in the shared MessageContainer and the
 * view is asked to open the window.
 */
package ru.pelraro.ui.webview

import ru.pelraro.ui.webview.MultipleWebViewPresenter.OpenNewWindowParams
import android.content.Context
import android.os.Message
import android.webkit.WebView
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.ui.webview.attach.WebChromeClientWithAttach
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MultipleWebViewPresenterImpl")
open class MultipleWebViewPresenterImpl(
    context: Context,
    webViewInteractor: WebViewInteractor,
    override val view: MultipleWebViewPresenter.View,
    login: String?,
    url: String,
    universalLinkManager: UniversalLinkManager,
    changeAccount: Boolean,
    private val messageContainer: MessageContainer
) : AuthorizedWebViewPresenterImpl(
    context,
    webViewInteractor,
    view,
    login,
    url,
    universalLinkManager,
    changeAccount
), MultipleWebViewPresenter {

    private inner class MultiWebViewWebChromeClient :
        WebChromeClientWithAttach(attachReceiver, view) {

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            LOG.i("Request to open new window was received: isGesture = $isUserGesture, message != null = ${resultMsg != null}")

            // A null resultMsg makes the expression fall back to false, which tells the WebView
            // that no window was created.
            return resultMsg?.let {
                val params = OpenNewWindowParams(
                    isUserGesture = isUserGesture,
                    message = resultMsg
                )
                return@onCreateWindow handleOpenNewWindow(params)
            } ?: false
        }
    }

    private fun handleOpenNewWindow(params: OpenNewWindowParams): Boolean {
        // Requests without a user gesture return false and leave the message container untouched.
        val shouldOpenNewWindow = params.isUserGesture
        return if (shouldOpenNewWindow) {
            messageContainer.setMessage(params.message)
            view.openNewWindow(params)
            true
        } else {
            false
        }
    }

    override fun setupWebView() {
        // The base setup runs first, and multiple windows are enabled on top of it.
        super.setupWebView()

        LOG.i("Configure webview to be able to open additional window")
        webViewInteractor.setMultipleWindowsEnabled(true)
    }

    /**
     * Replaces the base factory so that the multi-window chrome client is attached instead of the
     * base one.
     */
    override fun createChromeClient(): WebChromeClientWithAttach = MultiWebViewWebChromeClient()

    companion object {
        private val LOG = Log.getLog(MultipleWebViewPresenterImpl::class.java)
    }
}
