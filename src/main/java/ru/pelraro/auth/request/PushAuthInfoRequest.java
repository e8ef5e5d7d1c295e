package ru.pelraro.auth.request;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.AuthStrategy;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Asks the auth server how an account signs in: whether it exists, whether sign-in is possible now,
 * and by which means.
 */
@UrlPath(pathSegments = {"api", "v1", "auth", "info"})
public class PushAuthInfoRequest extends AuthorizeRequestCommand<PushAuthInfoRequest.Params, PushAuthInfoRequest.Result> {

    public PushAuthInfoRequest(Context context, Params params, boolean usePostParams) {
        super(context, params, new AuthStrategy.SwaHostProvider(context, Bundle.EMPTY), usePostParams);
    }

    @NonNull
    @Override
    protected Result onPostExecuteRequest(Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            return new Result(body.optBoolean("account_found", false), body.optBoolean("auth_available", false),
                    AuthType.from(body.optString("auth_type", "password")));
        } catch (JSONException e) {
            throw new PostExecuteException(e);
        }
    }

    public static class Params {
        @Keep
        @Param(method = HttpMethod.GET, name = "login")
        private final String login;

        public Params(String login) {
            this.login = login;
        }

        public String getLogin() {
            return login;
        }
    }

    public static class Result {
        private final boolean accountFound;
        private final boolean authAvailable;
        private final AuthType authType;

        public Result(boolean accountFound, boolean authAvailable, AuthType authType) {
            this.accountFound = accountFound;
            this.authAvailable = authAvailable;
            this.authType = authType;
        }

        public boolean isAccountFound() {
            return accountFound;
        }

        public boolean isAuthAvailable() {
            return authAvailable;
        }

        public AuthType getAuthType() {
            return authType;
        }
    }
}
