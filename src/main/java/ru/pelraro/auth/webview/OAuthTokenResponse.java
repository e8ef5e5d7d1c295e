/*
 * Read side of an OAuth token endpoint reply, where the refresh token, access token and lifetime
 * may each be null.
 */
package ru.pelraro.auth.webview;

import androidx.annotation.Nullable;

import ru.pelraro.authorizesdk.auth.providers.oauth.OAuthTokenResponseProvider;

public interface OAuthTokenResponse extends OAuthTokenResponseProvider {

    @Nullable
    String getRefreshToken();

    @Nullable
    String getAccessToken();

    @Nullable
    Long getExpiresIn();
}
