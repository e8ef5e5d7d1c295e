package ru.pelraro.auth.request;

import android.content.Context;

import ru.pelraro.OauthParams;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.UrlPath;

/**
 * Signs in with a Yandex access token and its expiry (seconds).
 */
@UrlPath(pathSegments = {"api", "v1", "oauth", "yandex", "login"})
public class YandexOAuthLoginRequest extends BaseOAuthLoginRequest {
    public YandexOAuthLoginRequest(Context context, HostProvider hostProvider, String accessToken, long expiresAtSeconds, OauthParams oauthParams, boolean usePostParams) {
        super(context, hostProvider, new Params(accessToken, oauthParams, null, expiresAtSeconds), usePostParams);
    }
}
