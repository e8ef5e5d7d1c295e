/*
 * Refreshes Google OAuth access tokens by calling Google's accounts host directly, instead of
 * using the host provider the parent would build. Both createHostProvider and createAccessRefresh
 * use a new GoogleOAuth2TokenRefreshProvider. The refresh request is built from the client id, the
 * secret and the refresh token, taking the parameters chosen for the given O2AuthApp.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.OauthParams;
import ru.pelraro.auth.request.OAuthAccessRefresh;
import ru.pelraro.network.HostProvider;

public class GoogleOauth2DirectAccessAuthStrategy extends GoogleO2AuthStrategy {

    public GoogleOauth2DirectAccessAuthStrategy(OauthParamsProvider oauthParamsProvider) {
        super(oauthParamsProvider);
    }

    @Override
    protected HostProvider createHostProvider(Context context, Bundle bundle) {
        return new GoogleOAuth2TokenRefreshProvider();
    }

    /**
     * Fixed HTTPS endpoint with no platform parameters, no signing and a null user agent.
     * getUrlBuilder returns the one builder set up in the constructor, not a copy.
     */
    private static class GoogleOAuth2TokenRefreshProvider implements HostProvider {
        private final Uri.Builder urlBuilder = new Uri.Builder();

        public GoogleOAuth2TokenRefreshProvider() {
            urlBuilder.scheme("https").authority("accounts.google.com").appendPath("o").appendPath("oauth2");
        }

        @Override
        public Uri.Builder getUrlBuilder() {
            return urlBuilder;
        }

        @Override
        public void getPlatformSpecificParams(Uri.Builder builder) {

        }

        @Override
        public String getUserAgent() {
            return null;
        }

        @Override
        public void sign(Uri.Builder builder, HostProvider.SignCreator signCreator) {

        }
    }

    @NonNull
    @Override
    protected OAuthAccessRefresh createAccessRefresh(Context context, MailAccount account, Bundle bundle, String refreshToken, O2AuthApp o2AuthApp) {
        // Parameters come from the provider for o2AuthApp rather than the default provider, so
        // different apps can refresh with different client credentials.
        OauthParams oauthParam = getProviderForApp(o2AuthApp).getOauthParams(account.type, context);
        HostProvider hostProvider = createHostProvider(context, bundle);
        return new OAuthAccessRefresh(context, hostProvider, oauthParam, new OAuthAccessRefresh.Params(
                oauthParam.getClientId(), refreshToken, oauthParam.getSecretId()));
    }
}
