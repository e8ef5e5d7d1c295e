/*
 * Calls the v1 version of the room member endpoint using the same Params as CallsJoinRoomRequest,
 * built directly from a context, params and auth provider. A 403 "no access to room" reply is
 * mapped by CallsResponseNoRoomAccessProcessor. A successful body is not read, so the result is
 * Unit.
 */
package ru.pelraro.data.cmd.server.calls

import android.content.Context
import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.network.UrlPath
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "CallsJoinRoomV1Request")
@UrlPath(pathSegments = ["api", "v1", "room", "{room_id}", "member"])
class CallsJoinRoomV1Request(
    context: Context,
    params: CallsJoinRoomRequest.Params,
    authProvider: CallsAuthProvider
) :
    CallsBasePostRequest<CallsJoinRoomRequest.Params, Unit>(context, params, authProvider) {

    override fun getResponseProcessor(
        resp: NetworkCommand.Response,
        serverApi: ServerApi<out NetworkCommand<*, *>>,
        customDelegate: NetworkCommandBaseDelegate
    ): ResponseProcessor {
        // Same chaining as the v3 request: the no-access check runs first and falls back to the
        // base processor.
        val responseProcessor = super.getResponseProcessor(resp, serverApi, customDelegate)
        return CallsResponseNoRoomAccessProcessor(
            customDelegate, responseProcessor, resp
        )
    }

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) {
        handleResponse(resp)
    }

    override fun getPathTag(): String = "api_v1_room_id_member"

    /**
     * This body is empty, so success carries no data beyond having completed.
     */
    protected fun handleResponse(resp: NetworkCommand.Response) { }

}
