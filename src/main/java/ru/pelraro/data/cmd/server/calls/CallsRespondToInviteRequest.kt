/*
 * Cancels or answers a room invitation for one invitee by calling the v1 invitation endpoint with
 * a DELETE. It extends the POST base but overrides the method. The room id fills the {room_id} URL
 * segment. The reason and invitee email travel in a JSON body built by onPrepareRequestBody. The
 * reply body is ignored, so the command yields Unit.
 */
package ru.pelraro.data.cmd.server.calls

import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.network.requestbody.JsonRequestBody
import ru.pelraro.network.requestbody.RequestBody
import ru.pelraro.network.service.NetworkService
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "CallsRespondToInviteRequest")
@UrlPath(pathSegments = ["api", "v1", "room", "{room_id}", "member", "invitation"])
class CallsRespondToInviteRequest protected constructor() :
    CallsBasePostRequest<CallsRespondToInviteRequest.Params, Unit>(null, null!!, null!!) {

    override fun getPathTag(): String = "api_v1_room_member_invitation_canceled"

    class Params(
        roomId: String,
        val reason: String,
        val inviteeEmail: String,
        login: String,
        folderState: FolderState?
    ) : ServerCommandBaseParams(AccountInfo(login), folderState) {

        @Param(method = HttpMethod.URL, name = "room_id")
        private val roomIdUrlPath: String = roomId

        override fun needAppendActMode() = false
    }

    override fun onPrepareRequestBody(): RequestBody {
        // Example: reason "declined" and email "a@b" produce the body
        // {"reason":"declined","user_id":"a@b"}.
        val json = JSONObject().apply {
            put("reason", params.reason)
            put("user_id", params.inviteeEmail)
        }
        return JsonRequestBody(json.toString())
    }

    /**
     * Overrides the inherited POST so the body is sent with a DELETE.
     */
    override fun getRequestMethod(): NetworkService.RequestMethod {
        return NetworkService.RequestMethod.DELETE
    }

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) {
        handleResponse(resp)
    }

    protected fun handleResponse(resp: NetworkCommand.Response) { }

    companion object

}
