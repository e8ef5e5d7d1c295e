package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.util.asserter.Asserter

/**
 * Reports a problem the app ran into, with its description, to the log collector.
 */
@UrlPath(pathSegments = ["api", "v1", "logs"])
class SendLogsCommand(context: Context, params: Params) : PostServerRequest<SendLogsCommand.Params, Unit>(context, params) {

    class Params(
        @Param(name = "tag", method = HttpMethod.POST) val tag: String,
        @Param(name = "message", method = HttpMethod.POST) val message: String,
        description: Asserter.Description
    ) {
        @Param(name = "description", method = HttpMethod.POST)
        private val descriptionText: String = description.toString()
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
