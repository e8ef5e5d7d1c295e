/*
 * Invites a user to a room by POSTing the JSON body {"user_id": emailToInvite} to the room's
 * member/invitation path. The standard calls response processor is wrapped in
 * CallsResponseInviteErrorProcessor, which receives the delegate, the base processor and the raw
 * response. A successful response yields Unit, and validateResponse is an empty hook.
 */
package ru.pelraro.data.cmd.server.calls

import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.network.UrlPath
import ru.pelraro.network.requestbody.JsonRequestBody
import ru.pelraro.network.requestbody.RequestBody
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@UrlPath(pathSegments = ["api", "v1", "room", "{room_id}", "member", "invitation"])
@LogConfig(logLevel = Level.V, logTag = "CallsInviteMemberRequest")
class CallsInviteMemberRequest protected constructor() :
    CallsBasePostRequest<CallsInviteMemberRequest.Params, Unit>(null, null!!, null!!) {

    companion object {}

    override fun getResponseProcessor(
        resp: NetworkCommand.Response,
        serverApi: ServerApi<out NetworkCommand<*, *>>,
        customDelegate: NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate
    ): ResponseProcessor {
        // super is called first so the wrapper gets the CallsResponseProcessor built by
        // CallsBasePostRequest as its inner processor.
        val base = super.getResponseProcessor(resp, serverApi, customDelegate)
        return CallsResponseInviteErrorProcessor(customDelegate, base, resp)
    }

    override fun onPrepareRequestBody(): RequestBody {
        val jsonObject = JSONObject()
        jsonObject.put("user_id", getParams().emailToInvite)
        return JsonRequestBody(jsonObject.toString())
    }

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) {
        validateResponse(resp)
    }

    protected fun validateResponse(resp: NetworkCommand.Response) {
        //do nothing
    }

    /**
     * The tag is fixed, unlike the commit-state request, so every invite shares one tag whatever
     * the room.
     */
    override fun getPathTag(): String {
        return "api_v1_room_member_invitation"
    }

    /**
     * The room id is only a constructor argument here; it is copied into the private annotated
     * field below, which fills the {room_id} segment.
     */
    class Params(
        roomId: String,
        val emailToInvite: String,
        login: String,
        folderState: FolderState?
    ) : ServerCommandBaseParams(account = AccountInfo(email = login, isLocal = false), folderState = folderState) {

        @Param(method = HttpMethod.URL, name = "room_id")
        private val roomIdUrlPath: String = roomId
        override fun needAppendActMode(): Boolean {
            return false
        }
    }
}
