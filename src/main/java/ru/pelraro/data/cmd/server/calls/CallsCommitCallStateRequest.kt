/*
 * Posts an action name for a room to the calls service. The room_id value fills the {room_id} path
 * segment and action goes in the POST body. The response body is ignored and an EmptyResult is
 * returned. The path tag includes the action, so each action is tagged separately.
 */
package ru.pelraro.data.cmd.server.calls

import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.mailbox.cmd.EmptyResult
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@UrlPath(pathSegments = ["api", "v1", "room", "{room_id}", "action"])
@LogConfig(logLevel = Level.V, logTag = "CallsCommitCallStateRequest")
class CallsCommitCallStateRequest protected constructor() :
    CallsBasePostRequest<CallsCommitCallStateRequest.Params, EmptyResult>(null, null!!, null!!) {

    override fun onPostExecuteRequest(resp: NetworkCommand.Response?): EmptyResult {
        return EmptyResult()
    }

    override fun getPathTag(): String {
        // For example, action "join" gives the tag "api_v1_room_action_join".
        return "api_v1_room_action_${getParams().action}"
    }

    class Params(
        @Param(method = HttpMethod.URL, name = "room_id") private val roomId: String,
        @Param(method = HttpMethod.POST, name = "action") val action: String,
        login: String,
        folderState: FolderState?
    ) : ServerCommandBaseParams(account = AccountInfo(email = login, isLocal = false), folderState = folderState) {
        /**
         * Opts this request out of act-mode appending in ServerCommandBaseParams.
         */
        override fun needAppendActMode(): Boolean {
            return false
        }
    }
}
