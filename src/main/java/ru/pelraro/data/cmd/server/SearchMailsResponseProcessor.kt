/*
 * Turns the HTTP status of a search response into a delegate outcome. Codes 401, 520 and 403 count
 * as an unauthorized token, any other code that is not 200 counts as an error, and 200 counts as
 * success. Each outcome can also send a status label and the raw code to analytics.
 */
package ru.pelraro.data.cmd.server

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.TornadoResponseProcessor
import ru.pelraro.util.log.Log

class SearchMailsResponseProcessor(
    resp: NetworkCommand.Response,
    customDelegate: NetworkCommand<*, *>.NetworkCommandBaseDelegate,
    private val configRepository: ConfigurationRepository,
    private val analytics: MailAppAnalytics
) : TornadoResponseProcessor(resp, customDelegate) {

    override fun process(): CommandStatus<*> {
        log.i("statusCode[${response.statusCode}]")

        // The analytics switch is read once for each process call, and every branch uses that
        // value.
        val needSendAnalytics = configRepository.configuration.searchAnalyticsConfig.isEnabled

        return when {
            // 401, 520 and 403 are all treated as an invalid token
            response.statusCode == 401 || response.statusCode == 520 || response.statusCode == 403 -> {
                sendAnalytics(needSendAnalytics, "unauthorized")
                delegate.onUnauthorized("token")
            }
            // This branch must follow the unauthorized branch, because 401, 520 and 403 are also
            // not 200 and would be treated as plain errors.
            response.statusCode != 200 -> {
                sendAnalytics(needSendAnalytics, "error")
                delegate.onError(response)
            }
            else -> {
                sendAnalytics(needSendAnalytics, "ok")
                delegate.onResponseOk(response)
            }
        }
    }

    private fun sendAnalytics(needSendAnalytics: Boolean, status: String) {
        // Sends a label such as "error" together with the exact status code, for example 404, so
        // different failures can be told apart.
        if (needSendAnalytics) analytics.onSearchRequestStatus(status, response.statusCode)
    }

    companion object {
        private val log = Log.getLog(SearchMailsResponseProcessor::class.java)
    }
}
