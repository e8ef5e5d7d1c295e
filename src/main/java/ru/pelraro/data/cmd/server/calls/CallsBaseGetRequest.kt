package ru.pelraro.data.cmd.server.calls

import android.content.Context
import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.network.HostProvider
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.network.service.NetworkService
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandBaseParams

/**
 * Base for calls GET commands: calls host, calls auth headers and calls response handling.
 */
abstract class CallsBaseGetRequest<P : ServerCommandBaseParams, R>(
    context: Context?,
    params: P?,
    private val authProvider: CallsAuthProvider?
) : ServerCommandBase<P, R>(context, params) {

    override fun onPrepareConnection(connection: NetworkService) {
        super.onPrepareConnection(connection)
        authProvider?.getAuthHeaders(login)?.forEach { (name, value) -> connection.addRequestProperty(name, value) }
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO

    override fun getHostProvider(): HostProvider = CallsHostProvider(super.getHostProvider(), context.applicationContext)

    override fun needPlatformParams(): Boolean = false

    override fun getResponseProcessor(
        resp: NetworkCommand.Response,
        serverApi: ServerApi<out NetworkCommand<*, *>>,
        customDelegate: NetworkCommand<P, R>.NetworkCommandBaseDelegate
    ): ResponseProcessor = CallsResponseProcessor(resp, customDelegate)
}
