/*
 * Stores the page's result callback in the shared WebViewAttachReceiver, then asks the opener to
 * launch a picker, so a later activity result can answer the WebView through that receiver.
 */
package ru.pelraro.ui.webview.attach

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import ru.pelraro.ui.webview.AuthorizedWebViewPresenter

open class WebChromeClientWithAttach(
    private val attachReceiver: WebViewAttachReceiver,
    private val fileChooserOpener: AuthorizedWebViewPresenter.CanOpenFileChooser
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        attachReceiver.setCallback(filePathCallback)
        // Returns false when params are null or the opener could not start a picker.
        return fileChooserParams?.let { fileChooserOpener.openFileChooser(it) } ?: false
    }

}
