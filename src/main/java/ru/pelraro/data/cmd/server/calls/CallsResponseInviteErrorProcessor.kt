/*
 * One link in a chain of response processors: it turns a 403 invite reply with a "forbidden" type
 * into an InviteForbiddenError carrying the server's reason. Any other reply, or a body that fails
 * to parse, is passed on unchanged to nextProcessor.
 */
package ru.pelraro.data.cmd.server.calls

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.util.log.Log

class CallsResponseInviteErrorProcessor(
    customDelegate: NetworkCommand<*, *>.NetworkCommandBaseDelegate,
    private val nextProcessor: ResponseProcessor,
    resp: NetworkCommand.Response
) : CallsResponseProcessor(resp, customDelegate) {

    /**
     * As a data class, two such errors are equal when their reason strings match.
     */
    data class InviteForbiddenError(val reason: String) : CommandStatus.ERROR<String>(reason)

    override fun process(): CommandStatus<*> {
        if (response.statusCode == 403 && delegate.isStringResponse()) {
            try {
                val responseJson = JSONObject(response.text)
                if (responseJson.optString("type") == "forbidden") {
                    // A missing "fields" object throws here; the catch logs it and control falls
                    // through to nextProcessor. A missing "reason" yields "". Example:
                    // {"type":"forbidden","fields":{"reason":"x"}} returns
                    // InviteForbiddenError("x").
                    val fields = responseJson.getJSONObject("fields")
                    val reason = fields.optString("reason")
                    return InviteForbiddenError(reason)
                }
            } catch (e: JSONException) {
                log.e("Unable to parse invite response", e)
            }
        }
        return nextProcessor.process()
    }

    companion object {
        private val log = Log.getLog(CallsResponseInviteErrorProcessor::class.java)
    }

}
