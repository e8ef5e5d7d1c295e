package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the token that marks the account's link clicks, with how long it stays valid.
 */
@UrlPath(pathSegments = {"api", "v1", "clicker", "token"})
public class RequestClickerTokenCommand extends ServerCommandBase<ServerCommandEmailParams, RequestClickerTokenCommand.Result> {

    public RequestClickerTokenCommand(Context context, ServerCommandEmailParams params, boolean usePostParams) {
        super(context, params, null, usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<ServerCommandEmailParams, Result>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected Result onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            return new Result(body.getString("token"), body.optLong("ttl"));
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }

    public static class Result {
        private final String token;
        private final long ttl;

        public Result(String token, long ttl) {
            this.token = token;
            this.ttl = ttl;
        }

        public String getToken() {
            return token;
        }

        public long getTtl() {
            return ttl;
        }
    }
}
