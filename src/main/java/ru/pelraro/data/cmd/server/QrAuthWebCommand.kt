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
    ServerCommandBase<QrAuthWebCommand.Params, Unit>(context, params, null, usePostParams) {

    class Params(
        @Param(name = "token", method = HttpMethod.POST) val token: String?,
        @Param(name = "email", method = HttpMethod.POST) val login: String
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
