/*
 * Relays WebView page and error callbacks to observers registered with addObserver, and logs page
 * finishes and errors. A page becoming visible goes to onPageCommitVisible2 and a finished page to
 * onPageFinished2. Both resource errors and HTTP errors go to onReceivedError2, so one observer
 * method sees both kinds. Observers are called in the order they were added.
 */
package ru.pelraro.webcomponent.client

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ObservableWebViewClient")
open class ObservableWebViewClient : WebViewClient() {

    /**
     * Plain list with no removal, so an observer stays for the client's lifetime, and one added
     * twice is notified twice.
     */
    private val observers = ArrayList<Observer>()

    interface Observer {
        fun onPageFinished2(url: String)
        fun onPageCommitVisible2(url: String)
        fun onReceivedError2(url: String, errorCode: Int, errorDescription: String)
    }

    override fun onPageCommitVisible(view: WebView?, url: String) {
        super.onPageCommitVisible(view, url)
        observers.forEach { it.onPageCommitVisible2(url) }
    }

    override fun onPageFinished(view: WebView, url: String) {
        log.d("On page finished for url = $url")
        observers.forEach {
            it.onPageFinished2(url)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        val url = request.url.toString()
        log.w("On received error with target api M for url = $url , errorCode = ${error.errorCode} , errorDescription = ${error.description}")
        // The error description is a CharSequence, so it is converted to text for observers.
        observers.forEach { it.onReceivedError2(url, error.errorCode, error.description.toString()) }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        val url = request.url.toString()
        log.w("On received http error for url = $url , statusCode = ${errorResponse.statusCode} , errorDescription = ${errorResponse.reasonPhrase}")
        // The HTTP status code is passed as errorCode, so a 404 response arrives as errorCode 404,
        // through the same callback as resource errors.
        observers.forEach { it.onReceivedError2(url, errorResponse.statusCode, errorResponse.reasonPhrase) }
    }

    /**
     * Returns the result of ArrayList.add, which is always true.
     */
    fun addObserver(listener: Observer): Boolean {
        return observers.add(listener)
    }

    companion object {
        /**
         * One logger shared by all instances and subclasses.
         */
        private val log = Log.getLog(ObservableWebViewClient::class.java)
    }
}
