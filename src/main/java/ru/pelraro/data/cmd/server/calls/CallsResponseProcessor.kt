package ru.pelraro.data.cmd.server.calls

import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.ResponseProcessor

/**
 * Calls answers carry their status in the HTTP code: any 2xx is success, the rest are errors.
 */
open class CallsResponseProcessor(
    resp: NetworkCommand.Response,
    customDelegate: NetworkCommand<*, *>.NetworkCommandBaseDelegate
) : ResponseProcessor(resp, customDelegate) {

    override fun process(): CommandStatus<*> {
        return if (response.statusCode in 200..299) {
            delegate.onResponseOk(response)
        } else {
            delegate.onError(response)
        }
    }
}
