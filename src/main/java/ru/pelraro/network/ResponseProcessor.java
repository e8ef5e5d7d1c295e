/*
 * Base for turning a NetworkCommand response into a CommandStatus. Subclasses implement process
 * and read the response and delegate given at construction through the protected getters.
 * ServerApi.createProcessor is the factory method that returns these processors.
 */
package ru.pelraro.network;

import ru.pelraro.mailbox.cmd.CommandStatus;

public abstract class ResponseProcessor {

    private final NetworkCommand.Response mResponse;
    private final NetworkCommand.NetworkCommandBaseDelegate mDelegate;

    public ResponseProcessor(NetworkCommand.Response response, NetworkCommand.NetworkCommandBaseDelegate delegate) {
        mResponse = response;
        mDelegate = delegate;
    }

    public abstract CommandStatus<?> process();

    protected NetworkCommand.NetworkCommandBaseDelegate getDelegate() {
        return mDelegate;
    }

    protected NetworkCommand.Response getResponse() {
        return mResponse;
    }

}
