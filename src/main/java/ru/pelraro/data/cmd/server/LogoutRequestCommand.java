package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.PostServerRequest;

/**
 * Ends the session of the given token on the server.
 */
@UrlPath(pathSegments = {"api", "v1", "auth", "logout"})
public class LogoutRequestCommand extends PostServerRequest<LogoutRequestCommand.Params, Void> {

    public LogoutRequestCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, null, usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO;
    }

    @Override
    protected Void onPostExecuteRequest(NetworkCommand.Response response) {
        return null;
    }

    public static class Params {
        @Param(method = HttpMethod.POST, name = "token")
        private final String token;

        public Params(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
