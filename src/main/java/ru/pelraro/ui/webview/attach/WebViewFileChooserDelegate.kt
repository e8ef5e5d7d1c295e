/*
 * Launches a system picker for a WebView file input and turns its activity result into a reply on
 * the shared WebViewAttachReceiver. openFileChooser builds the intent from the page's
 * FileChooserParams, starts it under a fixed request code and reports failures through the error
 * processor. The host must later pass that same code to onActivityResult, which either delivers
 * the parsed URIs or clears the callback.
 */
package ru.pelraro.ui.webview.attach

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebChromeClient
import com.fly.app.mail.R
import ru.pelraro.ui.AnalyticActivity
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.webview.AuthorizedWebViewPresenter
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "WebViewFileChooserDelegate")
class WebViewFileChooserDelegate(
    private val attachReceiver: WebViewAttachReceiver,
    private val errorProcessor: AuthorizedWebViewPresenter.ErrorProcessor
) {

    companion object {

        private val requestCode = RequestCode.GET_ATTACH_FROM_FILE_BROWSER
        private val log = Log.getLog(WebViewFileChooserDelegate::class.java)
    }

    private fun createChooserIntent(webChromeFileChooserParams: WebChromeClient.FileChooserParams): Intent? {
        val intent = webChromeFileChooserParams.createIntent() ?: return null
        webChromeFileChooserParams.acceptTypes?.let { acceptTypes ->
            val isEmptyOrInvalid =
                acceptTypes.isEmpty() || acceptTypes.all { it.isEmpty() }
            if (isEmptyOrInvalid) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, "*/*")
            } else {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
            }
        }
        return intent
    }

    fun onActivityResult(reqCode: RequestCode, resultCode: Int, intent: Intent?) {
        // Results for other request codes belong to other features and are ignored.
        if (reqCode != requestCode) return
        if (resultCode == Activity.RESULT_CANCELED || intent == null) {
            attachReceiver.clear()
        } else {
            // If parseResult returns null, the callback is answered with null as well.
            val uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
            if (uris != null) attachReceiver.deliverFiles(uris) else attachReceiver.clear()
        }
    }

    /**
     * Returns true only once the picker activity has started. Both failure paths show the same
     * error string and return false without touching the receiver.
     */
    fun openFileChooser(activity: AnalyticActivity, webChromeFileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        val chooserIntent = createChooserIntent(webChromeFileChooserParams)
        if (chooserIntent == null) {
            errorProcessor.showErrorMessage(R.string.webview_choose_file_error)
            log.e("Unable to compose file chooser intent")
            return false
        }
        return try {
            activity.startActivityForRequest(chooserIntent, requestCode)
            true
        } catch (e: ActivityNotFoundException) {
            errorProcessor.showErrorMessage(R.string.webview_choose_file_error)
            log.e("Unable to start activity to choose file", e)
            false
        }
    }

}
