package ru.pelraro.auth.request;

import android.content.Context;

import ru.pelraro.OauthParams;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.UrlPath;

/**
 * Signs in with an Outlook refresh token for the given login.
 */
@UrlPath(pathSegments = {"api", "v1", "oauth", "outlook", "login"})
public class OutlookOAuthLoginRequest extends BaseOAuthLoginRequest {
    public OutlookOAuthLoginRequest(Context context, HostProvider hostProvider, String refreshToken,
                                    OauthParams oauthParams, String login, boolean usePostParams) {
        super(context, hostProvider, new Params(refreshToken, oauthParams, login, 0L), usePostParams);
    }
}
