/*
 * Sends a network response to the delegate's success or error handler by its status code and
 * returns the status that handler produces.
 */
package ru.pelraro.authorizesdk.data.request.common.response;

import java.net.HttpURLConnection;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.ResponseProcessor;

public class SimpleResponseProcessor extends ResponseProcessor {

    public SimpleResponseProcessor(NetworkCommand.Response response, NetworkCommand.NetworkCommandBaseDelegate delegate) {
        super(response, delegate);
    }

    @Override
    public CommandStatus<?> process() {
        CommandStatus<?> status;
        // Only exactly 200 counts as success; 201 or 204 go to onError as well.
        if (getResponse().getStatusCode() != HttpURLConnection.HTTP_OK) {
            status = getDelegate().onError(getResponse());
        } else {
            status = getDelegate().onResponseOk(getResponse());
        }
        return status;
    }
}
