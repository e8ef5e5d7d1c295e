package ru.pelraro.portal.app.adapter.web.handler

import ru.pelraro.webcomponent.handler.BaseUrlHandler

internal class PortalUrlHandler(receiver: ResultReceiver) :
    BaseUrlHandler<PortalUrlHandler.ResultReceiver>(receiver) {

    private val urlSchemes = listOf("portal://")

    /**
     * The url is neither parsed nor checked here.
     */
    override fun handle(url: String) {
        getResultReceiver().onPortalUrlHandled(url)
    }

    override fun getUrlPrefixes(): List<String> = urlSchemes

    internal interface ResultReceiver {
        fun onPortalUrlHandled(url: String)
    }
}
