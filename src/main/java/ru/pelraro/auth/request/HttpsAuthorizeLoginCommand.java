package ru.pelraro.auth.request;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.util.log.Constraints;
import ru.pelraro.util.log.FilteringStrategy;
import ru.pelraro.util.log.Formats;

/**
 * Signs a login in with its password at the auth server (POST api/v1/auth/login). The answer
 * carries the OAuth tokens and, for two-step accounts, the second step's cookie.
 */
@UrlPath(pathSegments = {"api", "v1", "auth", "login"})
public class HttpsAuthorizeLoginCommand extends AuthorizeRequestCommand<HttpsAuthorizeLoginCommand.Params,
        HttpsAuthorizeLoginCommand.TsaCookieResult> {

    public HttpsAuthorizeLoginCommand(Context context, Params params, HostProvider hostProvider, boolean enableHttps) {
        super(context, params, hostProvider, true);
    }

    public static FilteringStrategy.Constraint getConstraint() {
        return Constraints.newParamNamedConstraint(Formats.newJsonFormat("password"));
    }

    @NonNull
    @Override
    protected TsaCookieResult onPostExecuteRequest(Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            return new TsaCookieResult(body.getString("access_token"), body.optString("refresh_token", null),
                    body.optString("tsa_cookie", null));
        } catch (JSONException e) {
            throw new PostExecuteException(e);
        }
    }

    public static class Params {
        @Keep
        @Param(method = HttpMethod.POST, name = "login")
        private final String login;
        @Keep
        @Param(method = HttpMethod.POST, name = "password")
        private final String password;
        @Keep
        @Param(method = HttpMethod.POST, name = "captcha_id")
        private final String captchaId;

        public Params(Context context, String login, String password, @Nullable String captchaId) {
            this.login = login;
            this.password = password;
            this.captchaId = captchaId == null ? "" : captchaId;
        }

        public String getLogin() {
            return login;
        }
    }

    /**
     * The tokens, with the cookie of the second sign-in step when the account has one.
     */
    public static class TsaCookieResult extends OAuthTokensResult {
        @Nullable
        private final String tsaCookie;

        public TsaCookieResult(String accessToken, @Nullable String refreshToken, @Nullable String tsaCookie) {
            super(accessToken, refreshToken);
            this.tsaCookie = tsaCookie;
        }

        @Nullable
        public String getTsaCookie() {
            return tsaCookie;
        }
    }
}
