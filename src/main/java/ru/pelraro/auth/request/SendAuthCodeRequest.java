package ru.pelraro.auth.request;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Asks the auth server to send a one-time sign-in code to the owner of a login (by SMS or push, as the
 * account signs in); the code then signs the login in in place of its password. The answer gives the
 * code's length.
 */
@UrlPath(pathSegments = {"api", "v1", "auth", "code", "send"})
public class SendAuthCodeRequest extends AuthorizeRequestCommand<SendAuthCodeRequest.Params, Integer> {

    public SendAuthCodeRequest(Context context, HostProvider hostProvider, String login) {
        super(context, new Params(login), hostProvider, true);
    }

    @NonNull
    @Override
    protected Integer onPostExecuteRequest(Response response) throws PostExecuteException {
        try {
            return new JSONObject(response.getText()).getJSONObject("body").getInt("code_length");
        } catch (JSONException e) {
            throw new PostExecuteException(e);
        }
    }

    public static class Params {
        @Keep
        @Param(method = HttpMethod.POST, name = "login")
        private final String login;

        Params(String login) {
            this.login = login == null ? "" : login;
        }
    }
}
