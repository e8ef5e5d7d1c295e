package ru.pelraro.ui.webview.handler

class PortalUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<PortalUrlHandler.ResultReceiver>(receiver) {
    /**
     * The whole portal URL is handed over unparsed.
     */
    override fun getUrlPrefixes(): List<String> = listOf("portal://")

    override fun handleUrl(url: String) {
        receiver.onPortalUrlHandled(url)
    }

    interface ResultReceiver {
        fun onPortalUrlHandled(url: String)
    }

    companion object
}
