/*
 * Reportable visitor that writes every ad error to the logger at error level, as a text message
 * for provider and empty-response errors and with the exception for the others.
 */
package ru.pelraro.ads.model.error

import ru.pelraro.util.log.Logger

internal class ErrorLogger(private val logger: Logger) : Reportable.Visitor {

    override fun onUnsupportedProvider(bannerPosition: Int, providerName: String) {
        logger.e("providerNotSupported bannerPosition:${bannerPosition} providerName:${providerName}")
    }

    override fun onEmptyResponse() {
        logger.e("emptyServerResponse")
    }

    override fun onNoProvider(bannerPosition: Int) {
        logger.e("noProvider bannerPosition:${bannerPosition}")
    }

    override fun onNoBanners(exception: NoBannersException) {
        logError(exception)
    }

    override fun onWrongFormat(exception: WrongFormatException) {
        logError(exception)
    }

    override fun onInvalidJson(exception: Exception) {
        logError(exception)
    }

    /**
     * The three exception-carrying errors share one fixed message, so only the logged exception
     * tells them apart.
     */
    private fun logError(exception: Exception) {
        logger.e("AdLoadingError", exception)
    }

}
