/*
 * Sits in front of another response processor and recognises the server's "no access to room"
 * refusal. It returns a NO_ACCESS_TO_ROOM status that carries the server's explanation. process
 * checks for a 403 string reply, and parseNoAccessToRoom reads the JSON. Everything else,
 * including bodies that fail to parse, goes to nextProcessor.
 */
package ru.pelraro.data.cmd.server.calls

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.calls.CallsRepository
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.util.log.Log

class CallsResponseNoRoomAccessProcessor(
    customDelegate: NetworkCommand<*, *>.NetworkCommandBaseDelegate,
    private val nextProcessor: ResponseProcessor,
    resp: NetworkCommand.Response
) : CallsResponseProcessor(resp, customDelegate) {

    class NO_ACCESS_TO_ROOM(data: CallsRepository.Error.NoAccessToRoom) :
        CommandStatus.ERROR<CallsRepository.Error.NoAccessToRoom>(data)

    /**
     * Returns null when the type is not "forbidden" or the reason differs. It throws JSONException
     * when "type", "fields" or "reason" is missing, because it uses getString and getJSONObject;
     * process catches that. Example:
     * {"type":"forbidden","explain":"e","fields":{"reason":"no_access_to_room"}} gives
     * NoAccessToRoom("e").
     */
    private fun parseNoAccessToRoom(response: JSONObject): CallsRepository.Error.NoAccessToRoom? {
        val responseType = response.getString("type")
        if (responseType == "forbidden") {
            // optString gives "" when "explain" is absent, so a missing message does not stop the
            // match.
            val message = response.optString("explain")
            val fields = response.getJSONObject("fields")
            val reason = fields.getString("reason")
            if (reason == "no_access_to_room") {
                return CallsRepository.Error.NoAccessToRoom(message)
            }
        }
        return null
    }

    override fun process(): CommandStatus<*> {
        if (response.statusCode == 403 && delegate.isStringResponse()) {
            try {
                val responseJson = JSONObject(response.text)
                val error = parseNoAccessToRoom(responseJson)
                if (error != null) {
                    return NO_ACCESS_TO_ROOM(error)
                }
            } catch (e: JSONException) {
                // After logging, execution drops out of the if and falls through to nextProcessor.
                log.e(e.message, e)
                e.printStackTrace()
            }
        }
        return nextProcessor.process()
    }

    companion object {
        private val log = Log.getLog(CallsResponseNoRoomAccessProcessor::class.java)
    }

}
