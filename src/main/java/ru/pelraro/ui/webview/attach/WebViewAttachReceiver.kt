/*
 * Holds the one pending WebView file-chooser callback and answers it once, with chosen URIs or
 * null, then drops it so repeat calls do nothing.
 */
package ru.pelraro.ui.webview.attach

import android.net.Uri
import android.webkit.ValueCallback

class WebViewAttachReceiver {

    private var callback: ValueCallback<Array<Uri>>? = null

    fun clear() {
        callback?.onReceiveValue(null)
        callback = null
    }

    fun deliverFiles(filesUri: Array<Uri>) {
        callback?.onReceiveValue(filesUri)
        callback = null
    }

    fun setCallback(callback: ValueCallback<Array<Uri>>?) {
        this.callback = callback
    }

}
