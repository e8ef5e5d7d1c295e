/*
 * Declares the payment presenter contract: its view can open URLs externally or in the WebView and
 * show help, while it accepts scanned barcode results and refresh requests.
 */
package ru.pelraro.ui.webview

import ru.pelraro.logic.content.DataManagerProvider

interface PayFromLetterPresenter : MultipleWebViewPresenter, DataManagerProvider, AttachInfoLoadingListener {
    interface View : MultipleWebViewPresenter.View {
        fun openExternalUrl(url: String)
        fun openInWebView(url: String)
        fun showHelp(helpUrl: String?)
    }

    fun onBarcodeScanned(result: String)

    /**
     * Refreshes current WebView if required
     */
    fun refreshWebView()
}
