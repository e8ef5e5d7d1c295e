package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandBaseParams

/**
 * A request over all messages of a folder, answered with no data.
 */
abstract class FolderRequest<P : ServerCommandBaseParams>(context: Context, params: P, usePostParams: Boolean) :
    PostServerRequest<P, Unit>(context, params, null, usePostParams) {

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<P, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
