/*
 * Refreshes access tokens by calling a token endpoint directly. createAccessRefresh builds an
 * OAuthAccessRefreshMicrosoft from the parameters of the provider tied to the given O2AuthApp.
 * createHostProvider supplies a minimal host whose URL is a fixed HTTPS token address.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.auth.request.OAuthAccessRefresh;
import ru.pelraro.auth.request.OAuthAccessRefreshMicrosoft;
import ru.pelraro.network.HostProvider;

public class MicrosoftOauth2DirectAccessAuthStrategy extends MicrosoftO2AuthStrategy {
    @NonNull
    @Override
    protected OAuthAccessRefresh createAccessRefresh(Context context, MailAccount account, Bundle params, String accessToken, O2AuthApp app) {
        return new OAuthAccessRefreshMicrosoft(context, createHostProvider(context, params), getProviderForApp(app).getParams(account.type, context), accessToken);
    }

    public MicrosoftOauth2DirectAccessAuthStrategy(OauthParamsProvider paramsProvider) {
        super(paramsProvider);
    }

    /**
     * Ignores the login extras and returns a new provider on each call, so each call gets its own
     * URL builder.
     */
    @Override
    protected HostProvider createHostProvider(Context context, Bundle loginExtras) {
        return new MicrosoftOAuth2TokenRefreshProvider();
    }

    /**
     * Adds no signature, no platform parameters and no user agent. getUrlBuilder hands out the
     * same builder every time, so changes a caller makes to it persist on this instance.
     */
    private static class MicrosoftOAuth2TokenRefreshProvider implements HostProvider {
        private final Uri.Builder urlBuilder = new Uri.Builder();

        @Override
        public void sign(Uri.Builder builder, SignCreator signCreator) {
        }

        @Override
        public Uri.Builder getUrlBuilder() {
            return urlBuilder;
        }

        @Override
        public String getUserAgent() {
            return null;
        }

        @Override
        public void getPlatformSpecificParams(Uri.Builder builder) {
        }

        public MicrosoftOAuth2TokenRefreshProvider() {
            urlBuilder.scheme("https").authority("login.live.com").appendPath("oauth20_token.srf");
        }
    }
}
