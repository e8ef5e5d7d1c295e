package ru.pelraro.ui.webview.handler

class InternalApiUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<InternalApiUrlHandler.ResultReceiver>(receiver) {
    /**
     * This broad prefix also covers the more specific internal-api paths claimed by other
     * handlers.
     */
    override fun getUrlPrefixes(): List<String> = listOf("internal-api://")

    override fun handleUrl(url: String) {
        receiver.onInternalApiUrlHandled(url)
    }

    interface ResultReceiver {
        fun onInternalApiUrlHandled(url: String)
    }

    companion object
}
