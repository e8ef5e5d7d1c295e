package ru.pelraro.auth.request;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * Registers the app (its "agent") for an account signed in through an outside provider; the auth
 * server answers with the app's own tokens.
 */
public abstract class SendAgentRequest extends AuthorizeRequestCommand<SendAgentRequest.Params, AuthorizeResult> {

    protected SendAgentRequest(Context context, HostProvider hostProvider, String token, boolean usePostParams) {
        super(context, new Params(token), hostProvider, usePostParams);
    }

    @NonNull
    @Override
    protected AuthorizeResult onPostExecuteRequest(Response response) throws PostExecuteException {
        return getAuthResult(response);
    }

    public static class Params {
        @Keep
        @Param(method = HttpMethod.GET, name = "token")
        private final String token;

        public Params(String token) {
            this.token = token == null ? "" : token;
        }
    }
}
