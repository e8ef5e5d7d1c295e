package ru.pelraro.auth.request;

import android.content.Context;

import ru.pelraro.OauthParams;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.UrlPath;

/**
 * Signs in with a Google refresh token.
 */
@UrlPath(pathSegments = {"api", "v1", "oauth", "google", "login"})
public class GoogleOAuthLoginRequest extends BaseOAuthLoginRequest {
    public GoogleOAuthLoginRequest(Context context, HostProvider hostProvider, String refreshToken, OauthParams oauthParams, boolean usePostParams) {
        super(context, hostProvider, new Params(refreshToken, oauthParams, null, 0L), usePostParams);
    }
}
