package ru.pelraro.auth.request;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.auth.AuthStrategy;
import ru.pelraro.data.cmd.server.JsonStatusResponseProcessor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;
import ru.pelraro.util.log.Constraints;
import ru.pelraro.util.log.FilteringStrategy;
import ru.pelraro.util.log.Formats;

/**
 * A request to the app's auth server. Its answer is JSON {"status": code, "body": {...}}; a body
 * with "access_token" (and "refresh_token") gives OAuth tokens, one with "cookie" a session cookie.
 */
public abstract class AuthorizeRequestCommand<P, R> extends NetworkCommand<P, R> {

    public AuthorizeRequestCommand(Context context, P params, HostProvider hostProvider, boolean usePostParams) {
        super(context, params, hostProvider, usePostParams);
    }

    public static List<FilteringStrategy.Constraint> getConstraints() {
        List<FilteringStrategy.Constraint> constraints = new ArrayList<>();
        for (String name : Arrays.asList("access_token", "refresh_token", "cookie", "password")) {
            constraints.add(Constraints.newParamNamedConstraint(Formats.newJsonFormat(name)));
        }
        return constraints;
    }

    @Override
    protected ServerApi getServerApi() {
        return new AuthServerApi();
    }

    @Override
    protected NetworkCommandBaseDelegate getCustomDelegate() {
        return new NetworkCommandBaseDelegate() {
            @Override
            protected String getResponseStatusImpl(String body) {
                try {
                    return String.valueOf(new JSONObject(body).getInt("status"));
                } catch (JSONException e) {
                    return "-1";
                }
            }

            @Override
            public CommandStatus<?> onFolderAccessDenied() {
                return new CommandStatus.ERROR<>();
            }

            @Override
            public CommandStatus<?> onError(Response response) {
                int status = response.getStatusCode();
                try {
                    status = new JSONObject(response.getText()).getInt("status");
                } catch (JSONException ignored) {
                    // the HTTP code stands
                }
                return new CommandStatus.ERROR<>(status);
            }
        };
    }

    @Override
    protected ResponseProcessor getResponseProcessor(Response response, ServerApi serverApi,
                                                     NetworkCommandBaseDelegate delegate) {
        return new JsonStatusResponseProcessor(response, delegate);
    }

    /**
     * Reads the tokens or the cookie of a sign-in answer.
     */
    @NonNull
    protected AuthorizeResult getAuthResult(Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            if (body.has("access_token")) {
                return new OAuthTokensResult(body.getString("access_token"), body.optString("refresh_token", null));
            }
            return new MpopCookieResult(body.getString("cookie"), body.optString("password", null));
        } catch (JSONException e) {
            throw new PostExecuteException(e);
        }
    }

    /**
     * The auth server's host, read from preferences with resource defaults.
     */
    static class AuthServerApi implements ServerApi<NetworkCommand> {
        @Override
        public HostProvider createHostProvider(Context context) {
            return new AuthStrategy.SwaHostProvider(context, Bundle.EMPTY);
        }

        /**
         * Not reached: every auth request gives its own delegate (getCustomDelegate).
         */
        @Override
        public NetworkCommand.NetworkCommandBaseDelegate createDelegate(NetworkCommand command) {
            return null;
        }

        @Override
        public ResponseProcessor createProcessor(NetworkCommand.Response response,
                                                 NetworkCommand.NetworkCommandBaseDelegate delegate) {
            return new JsonStatusResponseProcessor(response, delegate);
        }
    }

    public static class OAuthTokensResult implements AuthorizeResult {
        private final String accessToken;
        private final String refreshToken;

        public OAuthTokensResult(String accessToken, String refreshToken) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        @Override
        public <T> T accept(AuthorizeResultVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    public static class MpopCookieResult implements AuthorizeResult {
        private final String cookie;
        @Nullable
        private final String password;

        public MpopCookieResult(String cookie) {
            this(cookie, null);
        }

        /**
         * A registration answer also carries the password the new account was given.
         */
        public MpopCookieResult(String cookie, @Nullable String password) {
            this.cookie = cookie;
            this.password = password;
        }

        public String getCookie() {
            return cookie;
        }

        @Nullable
        public String getPassword() {
            return password;
        }

        @Override
        public <T> T accept(AuthorizeResultVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }
}
