/*
 * Builds the request that joins the current account to a call room through the v3 member endpoint
 * and turns the reply into a CallsRepository.RequestMemberResult. Params puts the room id into the
 * {room_id} URL segment and sends the nickname as a POST parameter. Replies first pass through
 * CallsResponseNoRoomAccessProcessor, which handles a 403 "no access to room" body itself and
 * leaves every other reply to the base processor. Only then is a success body parsed in
 * onPostExecuteRequest, where a token is required and the join link and ok id may be missing.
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

@LogConfig(logLevel = Level.V, logTag = "CallsJoinRoomRequest")
@UrlPath(pathSegments = ["api", "v3", "room", "{room_id}", "member"])
class CallsJoinRoomRequest protected constructor() :
        CallsBasePostRequest<CallsJoinRoomRequest.Params, CallsRepository.RequestMemberResult>(null, null!!, null!!) {

    /**
     * This tag differs from the v1 variant's "api_v1_room_id_member", so the two versions of the
     * endpoint get separate tags.
     */
    override fun getPathTag(): String = "api_v3_room_id_member"

    /**
     * The login is wrapped in an AccountInfo for the base params, and only the two annotated
     * fields below become request parameters.
     */
    class Params(
        roomId: String,
        login: String,
        nickname: String,
        folderState: FolderState?
    ) : ServerCommandBaseParams(AccountInfo(login), folderState) {

        @Param(method = HttpMethod.URL, name = "room_id")
        private val roomIdUrlPath: String = roomId

        @Param(method = HttpMethod.POST, name = "nickname")
        private val nickName: String = nickname

        override fun needAppendActMode() = false
    }

    override fun getResponseProcessor(
        resp: NetworkCommand.Response,
        serverApi: ServerApi<out NetworkCommand<*, *>>,
        customDelegate: NetworkCommandBaseDelegate
    ): ResponseProcessor {
        // The base processor becomes the fallback, so the room-access check runs before it and
        // calls it only when the reply does not match.
        val responseProcessor = super.getResponseProcessor(resp, serverApi, customDelegate)
        return CallsResponseNoRoomAccessProcessor(
            customDelegate, responseProcessor, resp
        )
    }

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): CallsRepository.RequestMemberResult {
        val responseTextJson = resp.text
        try {
            val responseJson = JSONObject(responseTextJson)
            // getString throws when "token" is absent, which ends in PostExecuteException;
            // optString below returns "" instead, so a body of {"token":"t"} gives joinLink "" and
            // okId "".
            val token = responseJson.getString("token")
            val joinLink: String = responseJson.optString("join_link")
            val okId: String = responseJson.optString("ok_id")
            return CallsRepository.RequestMemberResult(token, joinLink, okId)
        } catch (e: JSONException) {
            // Any parse failure is rethrown wrapped in PostExecuteException, so a malformed body
            // never yields a partial result.
            e.printStackTrace()
            throw PostExecuteException(e)
        }
    }

    companion object {
        private val log = Log.getLog(CallsJoinRoomRequest::class.java)
    }

}
