package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest

/**
 * Ends the session on the server and revokes the refresh token.
 */
@UrlPath(pathSegments = ["api", "v1", "user", "logout"])
class TornadoLogoutRequestCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<TornadoLogoutRequestCommand.Params, Unit>(context, params, null, usePostParams) {

    class Params(@Param(name = "refresh_token", method = HttpMethod.POST) val refreshToken: String?)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
