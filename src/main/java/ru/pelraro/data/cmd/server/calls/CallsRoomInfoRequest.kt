/*
 * Loads a call room's details with a GET to api/v1/room/{room_id} and parses the body into a
 * RoomInfoResult. The result holds the room record and its member list. onPostExecuteRequest reads
 * the "room" object through parseRoom and each "members" entry through parseMember. Any JSON error
 * from either helper surfaces as PostExecuteException.
 */
package ru.pelraro.data.cmd.server.calls

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.calls.CallsRepository
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@UrlPath(pathSegments = ["api", "v1", "room", "{room_id}"])
@LogConfig(logLevel = Level.V, logTag = "CallsRoomInfoRequest")
class CallsRoomInfoRequest protected constructor() :
    CallsBaseGetRequest<CallsRoomInfoRequest.Params, CallsRepository.RoomInfoResult>(null, null, null) {

    /**
     * user_id, nickname and ok_id are required, and a missing key throws JSONException. invite is
     * optional, and without it status and inviter are empty strings.
     */
    private fun parseMember(memberObj: JSONObject): CallsRepository.RoomMemberInfo {
        val userId: String = memberObj.getString("user_id")
        val nickname: String = memberObj.getString("nickname")
        val okId: String = memberObj.getString("ok_id")
        val invite = memberObj.optJSONObject("invite")
        val status = invite?.optString("status") ?: ""
        val inviter =  invite?.optString("sender") ?: ""
        return CallsRepository.RoomMemberInfo(userId, nickname, okId, status, inviter)
    }

    /**
     * All six keys are required, so a missing one aborts the whole response with JSONException.
     */
    private fun parseRoom(roomObj: JSONObject): CallsRepository.RoomInfo {
        val roomId: String = roomObj.getString("room_id")
        val callId: String = roomObj.getString("call_id")
        val ownerId: String = roomObj.getString("owner_id")
        val chatId: String = roomObj.getString("chat_id")
        val status: String = roomObj.getString("status")
        val creatingDate: String = roomObj.getString("created")
        return CallsRepository.RoomInfo(roomId, callId, ownerId, chatId, status, creatingDate)
    }

    /**
     * The room is parsed before the members, so a malformed room fails before any member is read.
     * "members" must be present but may be empty, which gives an empty list. Members keep their
     * array order.
     */
    override fun onPostExecuteRequest(resp: NetworkCommand.Response): CallsRepository.RoomInfoResult {
        val result = resp.text
        try {
            val root = JSONObject(result)
            val roomInfo: CallsRepository.RoomInfo
            val roomMembers = mutableListOf<CallsRepository.RoomMemberInfo>()

            val roomObj: JSONObject = root.getJSONObject("room")
            roomInfo = parseRoom(roomObj)

            val membersArray: JSONArray = root.getJSONArray("members")
            if (membersArray.length() > 0) {
                val count: Int = membersArray.length()
                for (index in 0 until count) {
                    val memberObj = membersArray.getJSONObject(index)
                    roomMembers.add(parseMember(memberObj))
                }
            }

            return CallsRepository.RoomInfoResult(roomInfo, roomMembers)
        } catch (e: JSONException) {
            e.printStackTrace()
            throw NetworkCommand.PostExecuteException(e)
        }
    }

    override fun getPathTag(): String {
        return "api_v1_room_id"
    }

    /**
     * The path segment and the query parameter take separate constructor arguments, so a caller
     * must pass the room id twice and the two values may differ. The login is wrapped into an
     * AccountInfo for the base params.
     */
    class Params(
        roomId: String,
        roomIdGet: String,
        login: String,
        folderState: FolderState?,
    ) : ServerCommandBaseParams(AccountInfo(login), folderState) {
        override fun needAppendActMode(): Boolean = false

        @Param(method = HttpMethod.URL, name = "room_id")
        private val roomId = roomId

        @Param(method = HttpMethod.GET, name = "room_id")
        private val roomIdGet = roomIdGet
    }
}
