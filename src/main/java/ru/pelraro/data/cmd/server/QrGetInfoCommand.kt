package ru.pelraro.data.cmd.server

import android.content.Context
import android.net.Uri
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.service.NetworkService
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase

/**
 * Reads what a web login QR code asks for: the login it is meant for and the page it opens.
 */
@UrlPath(pathSegments = ["api", "v1", "qr", "info"])
class QrGetInfoCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<QrGetInfoCommand.Params, QrGetInfoCommand.Result>(context, params, null, usePostParams) {

    class Params(@Param(name = "token", method = HttpMethod.GET) val token: String)

    /** Empty strings stand for a missing login or page. */
    class Result(val login: String, val page: String)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO

    /** The code is read before an account is chosen for it: the request carries no account's session. */
    override fun appendSessionParams(builder: Uri.Builder) {
    }

    override fun prepareSession(networkService: NetworkService) {
    }

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        val body = UserDataJson.body(resp.text)
        return Result(body.optString("email"), body.optString("page"))
    }
}
