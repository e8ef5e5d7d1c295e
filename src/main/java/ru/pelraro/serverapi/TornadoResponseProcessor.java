package ru.pelraro.serverapi;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.ResponseProcessor;

/**
 * Reads the "status" of a JSON answer of the mail API and turns it into a command status through
 * the command's delegate. Subclasses adjust the mapping in processResponse or toCommandStatus.
 */
public class TornadoResponseProcessor extends ResponseProcessor {

    private static final int HTTP_TOO_MANY_REQUESTS = 429;

    public TornadoResponseProcessor(NetworkCommand.Response response, NetworkCommand.NetworkCommandBaseDelegate delegate) {
        super(response, delegate);
    }

    @Override
    public CommandStatus<?> process() {
        NetworkCommand.Response response = getResponse();
        if (response == null) {
            return new NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED<>();
        }
        int status;
        try {
            status = Integer.parseInt(getDelegate().getResponseStatus(response.getText()));
        } catch (NumberFormatException e) {
            status = response.getStatusCode();
        }
        return processResponse(status);
    }

    protected CommandStatus<?> processResponse(int responseStatus) {
        return toCommandStatus(responseStatus);
    }

    protected CommandStatus<?> toCommandStatus(int responseStatus) {
        NetworkCommand.NetworkCommandBaseDelegate delegate = getDelegate();
        NetworkCommand.Response response = getResponse();
        switch (responseStatus) {
            case HttpURLConnection.HTTP_OK:
                return delegate.onResponseOk(response);
            case HttpURLConnection.HTTP_NOT_MODIFIED:
                return delegate.onNotModified();
            case HttpURLConnection.HTTP_BAD_REQUEST:
                return delegate.onBadRequest(readBody());
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return delegate.onUnauthorized(response.getText());
            case HttpURLConnection.HTTP_FORBIDDEN:
                return delegate.onFolderAccessDenied();
            case HTTP_TOO_MANY_REQUESTS:
                return new MailCommandStatus.ATTEMPTS_EXCEEDED<>();
            default:
                ErrorForFlurry error = ErrorForFlurry.from(readBody());
                return error != null ? new CommandStatus.ERROR<>(error) : delegate.onError(response);
        }
    }

    /**
     * The "body" object of the answer, or null.
     */
    protected JSONObject readBody() {
        try {
            return new JSONObject(getResponse().getText()).optJSONObject("body");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Error code and message that the server put in the body of a failed answer.
     */
    public static class ErrorForFlurry {
        private final int errorCode;
        private final String errorMessage;

        public ErrorForFlurry(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        static ErrorForFlurry from(JSONObject body) {
            if (body == null || !body.has("error")) {
                return null;
            }
            return new ErrorForFlurry(body.optInt("error"), body.optString("message", null));
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
