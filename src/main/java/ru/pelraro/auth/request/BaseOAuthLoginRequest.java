package ru.pelraro.auth.request;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.OauthParams;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * Exchanges an outside provider's token for the app's sign-in at the auth server; the answer names
 * the account and carries the token the send-agent request passes on.
 */
public abstract class BaseOAuthLoginRequest extends AuthorizeRequestCommand<BaseOAuthLoginRequest.Params,
        BaseOAuthLoginRequest.Result> {

    protected BaseOAuthLoginRequest(Context context, HostProvider hostProvider, Params params, boolean usePostParams) {
        super(context, params, hostProvider, usePostParams);
    }

    @NonNull
    @Override
    protected Result onPostExecuteRequest(Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            return new Result(body.optString("login", null), body.getString("token"));
        } catch (JSONException e) {
            throw new PostExecuteException(e);
        }
    }

    public static class Params {
        @Keep
        @Param(method = HttpMethod.GET, name = "token")
        private final String token;
        @Keep
        @Param(method = HttpMethod.GET, name = "client_id")
        private final String clientId;
        @Keep
        @Param(method = HttpMethod.GET, name = "login")
        private final String login;
        @Keep
        @Param(method = HttpMethod.GET, name = "expires")
        private final String expires;

        public Params(String token, OauthParams oauthParams, String login, long expires) {
            this.token = token == null ? "" : token;
            this.clientId = oauthParams == null ? "" : oauthParams.getClientId();
            this.login = login == null ? "" : login;
            this.expires = String.valueOf(expires);
        }
    }

    public static class Result {
        private final String login;
        private final String token;

        public Result(String login, String token) {
            this.login = login;
            this.token = token;
        }

        public String getLogin() {
            return login;
        }

        public String getToken() {
            return token;
        }
    }
}
