/*
 * Binds a NetworkCommand's base delegate to a SingleRequest.DefaultServerApi, always reporting the
 * response status as HTTP 200 and turning folder access denial into a plain error.
 */
package ru.pelraro.authorizesdk.data.request.common;

import java.net.HttpURLConnection;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

class DefaultServerApiDelegate extends NetworkCommand.NetworkCommandBaseDelegate {

    final SingleRequest.DefaultServerApi api;

    DefaultServerApiDelegate(SingleRequest.DefaultServerApi api, NetworkCommand command) {
        // Qualified super call makes the given command the enclosing instance of this inner
        // delegate.
        command.super();
        this.api = api;
    }

    @Override
    protected String getResponseStatusImpl(String response) {
        // The response text is ignored; the status string is always "200".
        return String.valueOf(HttpURLConnection.HTTP_OK);
    }

    @Override
    public CommandStatus<?> onFolderAccessDenied() {
        return new CommandStatus.ERROR<>();
    }
}
