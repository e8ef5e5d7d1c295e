package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.data.cmd.server.parser.BetaStateParser
import ru.pelraro.logic.betastate.BetaState
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase

/**
 * Asks which build is the current beta and until when it runs.
 */
@UrlPath(pathSegments = ["api", "v1", "beta", "state"])
class RequestBetaStateCommand(context: Context, usePostParams: Boolean) :
    ServerCommandBase<Any?, BetaState>(context, null, null, usePostParams) {

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): BetaState {
        try {
            return BetaStateParser().parse(JSONObject(resp.text).getJSONObject("body"))
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
