/*
 * Maps an HTTP status to a command status: 403 goes to the delegate's unauthorized handler with an
 * empty message, any 5xx becomes an error carrying that code, 200 goes to the success handler, and
 * every other code, including 401 and other 2xx codes, to the error handler.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.ResponseProcessor;

class CloudResponseProcessor extends ResponseProcessor {

    @Override
    public CommandStatus<?> process() {
        final int statusCode = getResponse().getStatusCode();
        if (statusCode == 403) {
            return getDelegate().onUnauthorized("");
        }
        if (statusCode >= 500 && statusCode < 600) {
            return new CommandStatus.ERROR_WITH_STATUS_CODE(statusCode);
        }
        if (statusCode == 200) {
            return getDelegate().onResponseOk(getResponse());
        }
        return getDelegate().onError(getResponse());
    }

    public CloudResponseProcessor(NetworkCommand.Response response, NetworkCommand.NetworkCommandBaseDelegate delegate) {
        super(response, delegate);
    }

}
