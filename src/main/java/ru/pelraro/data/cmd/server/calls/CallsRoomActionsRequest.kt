/*
 * Fetches the pending actions for a call room with a GET to api/v1/room/{room_id}/action and
 * reduces the response's "commands" array to a single CallsRepository.Action. The base class runs
 * the request using Params. onPostExecuteRequest then turns the body into an Answer, Add, Call or
 * Unknown action. Response handling goes through CallsResponseNoRoomAccessProcessor, which wraps
 * the processor the base class would otherwise use.
 */
package ru.pelraro.data.cmd.server.calls

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.calls.CallsRepository
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@UrlPath(pathSegments = ["api", "v1", "room", "{room_id}", "action"])
@LogConfig(logLevel = Level.V, logTag = "CallsRoomActionsRequest")
class CallsRoomActionsRequest protected constructor() :
    CallsBaseGetRequest<CallsRoomActionsRequest.Params, CallsRepository.Action>(null, null, null) {

    companion object {
        private val log = Log.getLog(CallsRoomActionsRequest::class.java)
    }

    /**
     * Scans the commands in array order and returns as soon as one matches ACCEPT_CALL,
     * ADD_PARTICIPANT or CALL, so later entries are ignored. An entry matching none of the three
     * is skipped, and a later matching entry still wins. An empty array, or one with no match,
     * yields Unknown. A missing "commands", "command" or "id" throws JSONException, which is
     * logged and rethrown as PostExecuteException.
     */
    override fun onPostExecuteRequest(resp: NetworkCommand.Response): CallsRepository.Action {
        val result = resp.text
        try {
            val root = JSONObject(result)
            val jsonArray = root.getJSONArray("commands")
            if (jsonArray.length() > 0) {
                val count = jsonArray.length()
                for (index in 0 until count) {
                    val obj = jsonArray.getJSONObject(index)
                    val actionName: String = obj.getString("command")
                    val userId: String = obj.getString("id")
                    val callParams = obj.optJSONObject("call_params")
                    // call_params is optional, so when it is absent all three call fields become
                    // empty strings rather than null.
                    val conversationParams = callParams?.optString("conversation_params") ?: ""
                    val callID = callParams?.optString("call_id") ?: ""
                    val callerID = callParams?.optString("caller_id") ?: ""

                    if (actionName == ActionsTypes.ACCEPT_CALL.actionName) {
                        return CallsRepository.Action.Answer(userId, conversationParams, callID, callerID)
                    }

                    if (actionName == ActionsTypes.ADD_PARTICIPANT.actionName) {
                        return CallsRepository.Action.Add(userId, conversationParams, callID, callerID)
                    }

                    if (actionName == ActionsTypes.CALL.actionName) {
                        return CallsRepository.Action.Call(userId, conversationParams, callID, callerID)
                    }
                }
            }
        } catch (e: JSONException) {
            log.e(e.message, e)
            e.printStackTrace()
            throw NetworkCommand.PostExecuteException(e)
        }
        return CallsRepository.Action.Unknown
    }

    override fun getResponseProcessor(
        resp: NetworkCommand.Response,
        serverApi: ServerApi<out NetworkCommand<*, *>>,
        customDelegate: NetworkCommandBaseDelegate,
    ): ResponseProcessor {
        // The base processor is built first and handed to the wrapper together with the delegate
        // and the response, so the wrapper can fall back on the default handling.
        val responseProcessor = super.getResponseProcessor(resp, serverApi, customDelegate)
        return CallsResponseNoRoomAccessProcessor(customDelegate, responseProcessor, resp)
    }

    override fun getPathTag(): String {
        return "api_v1_room_id_action"
    }

    class Params(
        login: String,
        folderState: FolderState?,
        roomId: String,
    ) : ServerCommandBaseParams(AccountInfo(login), folderState) {

        // The room id is sent both as a query parameter and as a URL path segment.
        @Param(method = HttpMethod.GET, name = "room_id")
        private val roomId = roomId

        @Param(method = HttpMethod.URL, name = "room_id")
        private val roomIdUrlPath = roomId

        override fun needAppendActMode(): Boolean = false
    }
}
