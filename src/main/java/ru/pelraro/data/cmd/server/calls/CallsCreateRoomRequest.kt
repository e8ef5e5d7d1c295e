/*
 * Creates a room on the calls service by POSTing to api/v1/room and reads the new room's id and
 * url from the JSON response into a CreateRoomResult. Params carry only the login, turned into a
 * non-local AccountInfo, and the folder state.
 */
package ru.pelraro.data.cmd.server.calls

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.calls.CallsRepository
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@UrlPath(pathSegments = ["api", "v1", "room"])
@LogConfig(logLevel = Level.V, logTag = "CallsCreateRoomRequest")
class CallsCreateRoomRequest protected constructor() :
    CallsBasePostRequest<CallsCreateRoomRequest.Params, CallsRepository.CreateRoomResult>(null, null!!, null!!) {

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): CallsRepository.CreateRoomResult {
        val jsonStr = resp.text
        val roomId: String
        val roomUrl: String
        // Both "id" and "url" must be present as strings. A missing key or an unparsable body
        // raises JSONException, which is printed and rethrown as PostExecuteException, so the
        // command fails rather than returning a partial result.
        try {
            val jsonObject = JSONObject(jsonStr)
            roomId = jsonObject.getString("id")
            roomUrl = jsonObject.getString("url")
        } catch (ex: JSONException) {
            ex.printStackTrace()
            throw NetworkCommand.PostExecuteException(ex)
        }

        // The constructor takes the url first and the id second.
        return CallsRepository.CreateRoomResult(roomUrl, roomId)
    }

    class Params(
        login: String,
        folderState: FolderState?
    ) : ServerCommandBaseParams(account = AccountInfo(email = login, isLocal = false), folderState = folderState) {
        override fun needAppendActMode(): Boolean {
            return false
        }
    }
}
