/*
 * Sets up WebView data directories, with callbacks that do nothing by default.
 */
package ru.pelraro.webcomponent.utils

interface WebViewCrashHandler {

    fun handleWebViewDirectoryNotSupported(onWebViewInitSuccess: (String) -> Unit = {}, onWebViewInitFail: () -> Unit = {})

}
