package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase

/**
 * Tells the server once that the app was installed and started.
 */
@UrlPath(pathSegments = ["api", "v1", "app", "start"])
class SendAppStartCommand(context: Context) : ServerCommandBase<Any?, Unit>(context, null) {

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
