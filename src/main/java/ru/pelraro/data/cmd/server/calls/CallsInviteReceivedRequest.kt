/*
 * Reports that the current user has received a room invitation. It sends a PUT with the body
 * {"status":"received"} to the same member/invitation path that the invite request POSTs to. The
 * overridden request method and a distinct path tag are what set this request apart from that
 * invite. No response data is parsed, and success yields Unit.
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

@UrlPath(pathSegments = ["api", "v1", "room", "{room_id}", "member", "invitation"])
@LogConfig(logLevel = Level.V, logTag = "CallsInviteReceivedRequest")
class CallsInviteReceivedRequest protected constructor() :
    CallsBasePostRequest<CallsInviteReceivedRequest.Params, Unit>(null, null!!, null!!) {

    companion object {}

    /**
     * The status is a fixed literal, so Params have no field for it.
     */
    override fun onPrepareRequestBody(): RequestBody {
        val jsonObject = JSONObject()
        jsonObject.put("status", "received")
        return JsonRequestBody(jsonObject.toString())
    }

    override fun getRequestMethod(): NetworkService.RequestMethod {
        // Overrides the base POST; without this the request would go to the invite endpoint with
        // the same method an invite uses.
        return NetworkService.RequestMethod.PUT
    }

    /**
     * Nothing is read from the response, and validateResponse is an empty hook.
     */
    override fun onPostExecuteRequest(resp: NetworkCommand.Response) {
        validateResponse(resp)
    }

    protected fun validateResponse(resp: NetworkCommand.Response) {
        //do nothing
    }

    override fun getPathTag(): String {
        // This tag differs from the invite request's tag even though both share one URL path.
        return "api_v1_room_member_invitation_received"
    }

    class Params(
        roomId: String,
        login: String,
        folderState: FolderState?
    ) : ServerCommandBaseParams(account = AccountInfo(email = login, isLocal = false), folderState = folderState) {

        /**
         * This private annotated field supplies the value for the {room_id} path segment.
         */
        @Param(method = HttpMethod.URL, name = "room_id")
        private val roomIdUrlPath: String = roomId
        override fun needAppendActMode(): Boolean {
            return false
        }
    }
}
