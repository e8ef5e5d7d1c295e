/*
 * Maps a network response to a command status by reading an application status code from the body
 * of an HTTP 200 reply. Body status 200 goes to onResponseOk, and 400 hands the parsed JSON body
 * to onBadRequest. Every other case goes to onError.
 */
package ru.pelraro.data.cmd.server;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.ResponseProcessor;

public class JsonStatusResponseProcessor extends ResponseProcessor {

    public JsonStatusResponseProcessor(NetworkCommand.Response response,
            NetworkCommand.NetworkCommandBaseDelegate delegate) {
        super(response, delegate);
    }

    @Override
    public CommandStatus<?> process() {
        if (getResponse().getStatusCode() == 200) {
            NetworkCommand.NetworkCommandBaseDelegate delegate = getDelegate();
            String text = getResponse().getText();
            String statusString = delegate.getResponseStatus(text);
            // A status string that is not numeric makes Integer.parseInt throw
            // NumberFormatException, and this method does not catch it.
            int status = Integer.parseInt(statusString);
            switch (status) {
                case HttpURLConnection.HTTP_OK: {
                    return delegate.onResponseOk(getResponse());
                }
                case HttpURLConnection.HTTP_BAD_REQUEST: {
                    // The body is parsed again as a JSON object. If it is not valid JSON, the
                    // request is reported as a plain error instead.
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        return delegate.onBadRequest(jsonObject);
                    } catch (JSONException ex) {
                        return delegate.onError(getResponse());
                    }
                }
                default:
                    return delegate.onError(getResponse());
            }
        } else {
            // Any transport status other than 200 skips body inspection entirely.
            return getDelegate().onError(getResponse());
        }
    }
}
