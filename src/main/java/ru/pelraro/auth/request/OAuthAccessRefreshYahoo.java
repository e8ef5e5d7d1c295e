package ru.pelraro.auth.request;

import android.content.Context;

import ru.pelraro.OauthParams;
import ru.pelraro.network.HostProvider;

/**
 * Access refresh of the Yahoo provider, built from its client settings and the stored refresh token.
 */
public class OAuthAccessRefreshYahoo extends OAuthAccessRefresh {
    public OAuthAccessRefreshYahoo(Context context, HostProvider hostProvider, OauthParams oauthParams, String refreshToken) {
        super(context, hostProvider, oauthParams, new Params(oauthParams == null ? null : oauthParams.getClientId(),
                refreshToken, oauthParams == null ? null : oauthParams.getSecretId()));
    }
}
