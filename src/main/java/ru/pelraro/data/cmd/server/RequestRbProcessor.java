/*
 * Decodes the response text, then routes it to the delegate by status code.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.ResponseProcessor;

public class RequestRbProcessor extends ResponseProcessor {
    public RequestRbProcessor(NetworkCommand.Response response, NetworkCommand.NetworkCommandBaseDelegate delegate) {
        super(response, delegate);
    }

    @Override
    public CommandStatus<?> process() {
        getResponse().decodeText();
        // Only status 200 counts as success; any other code, including other 2xx, goes to onError.
        if (getResponse().getStatusCode() != 200) {
            return getDelegate().onError(getResponse());
        } else {
            return getDelegate().onResponseOk(getResponse());
        }
    }
}
