package ru.pelraro.auth.request;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Signs in one of a phone's addresses with the phone token the SMS sign-in gave.
 */
@UrlPath(pathSegments = {"api", "v1", "auth", "sms", "token"})
public class AuthPhoneToken extends AuthorizeRequestCommand<AuthPhoneToken.Params, AuthorizeResult> {

    public AuthPhoneToken(Context context, HostProvider hostProvider, String login, String phoneToken, boolean testServer) {
        super(context, new Params(login, phoneToken, testServer), hostProvider, true);
    }

    @NonNull
    @Override
    protected AuthorizeResult onPostExecuteRequest(Response response) throws PostExecuteException {
        return getAuthResult(response);
    }

    public static class Params {
        @Keep
        @Param(method = HttpMethod.POST, name = "login")
        private final String login;
        @Keep
        @Param(method = HttpMethod.POST, name = "phone_token")
        private final String phoneToken;
        @Keep
        @Param(method = HttpMethod.POST, name = "test")
        private final String test;

        Params(String login, String phoneToken, boolean testServer) {
            this.login = login == null ? "" : login;
            this.phoneToken = phoneToken == null ? "" : phoneToken;
            this.test = testServer ? "1" : "0";
        }
    }
}
