package ru.pelraro.portal.app.adapter.web.handler

import ru.pelraro.webcomponent.handler.BaseUrlHandler

internal class InternalApiUrlHandler(receiver: ResultReceiver) :
    BaseUrlHandler<InternalApiUrlHandler.ResultReceiver>(receiver) {

    private val urlSchemes = listOf("internal-api://")

    /**
     * No parsing or checking happens here; the receiver gets the raw string.
     */
    override fun handle(url: String) {
        getResultReceiver().onInternalApiUrlHandled(url)
    }

    override fun getUrlPrefixes(): List<String> = urlSchemes

    internal interface ResultReceiver {
        fun onInternalApiUrlHandled(url: String)
    }
}
