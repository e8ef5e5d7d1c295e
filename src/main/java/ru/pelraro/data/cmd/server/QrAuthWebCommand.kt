package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase

/**
 * Allows the web login of a QR code for the chosen account.
 */
@UrlPath(pathSegments = ["api", "v1", "qr", "allow"])
class QrAuthWebCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<QrAuthWebCommand.Params, String>(context, params, null, usePostParams) {

    class Params(
        @Param(name = "token", method = HttpMethod.GET) val token: String?,
        @Param(name = "email", method = HttpMethod.GET) val login: String
    )

    // the session goes as "access_token": the code's own "token" is the other parameter
    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO

    /** The chosen account, whose session the request carries. */
    override fun getLogin(): String = params.login

    override fun getCustomDelegate(): NetworkCommand<Params, String>.NetworkCommandBaseDelegate = TornadoDelegate()

    /** The login the web page is signed in with, which the success popup names. */
    override fun onPostExecuteRequest(resp: NetworkCommand.Response): String = params.login
}
