package ru.pelraro.portal.app.adapter.web.handler

import ru.pelraro.webcomponent.handler.BaseUrlHandler

/**
 * Matches only the exact close prefix and tells the receiver to close; the URL is not used.
 */
internal class CloseUrlHandler(receiver: ResultReceiver) :
    BaseUrlHandler<CloseUrlHandler.ResultReceiver>(receiver) {

    private val urlSchemes = listOf("internal-api://close")

    override fun handle(url: String) {
        getResultReceiver().onClose()
    }

    override fun getUrlPrefixes(): List<String> = urlSchemes

    internal interface ResultReceiver {
        fun onClose()
    }
}
