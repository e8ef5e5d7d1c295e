package ru.pelraro.data.cmd.server.pusher

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.util.push.apps.PusherApplication

/**
 * Subscribes the account's portal apps at the push server (each app's type with the notification tags it gets
 * pushes for), or unsubscribes them; the answer carries no data.
 */
@UrlPath(pathSegments = ["api", "v1", "push", "apps"])
class PortalAppsPushCommand(context: Context, params: Params) :
    PostServerRequest<PortalAppsPushCommand.Params, Unit>(context, params, null, true) {

    class Params(context: Context, login: String, apps: Collection<PusherApplication>, subscribe: Boolean) :
        ServerCommandEmailParams(AccountInfo(login, context), null) {
        @Param(name = "apps", method = HttpMethod.POST)
        private val apps: String = JSONArray(apps.map { JSONObject(it.toJson()) }).toString()

        @Param(name = "subscribe", method = HttpMethod.POST)
        private val subscribe: Boolean = subscribe
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
