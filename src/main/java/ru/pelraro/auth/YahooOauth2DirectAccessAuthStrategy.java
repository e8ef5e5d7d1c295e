/*
 * Refreshes access tokens by calling the provider's token endpoint directly. createHostProvider
 * ignores its arguments and returns a new host provider whose URL is fixed to that endpoint, with
 * no platform parameters, no signing and a null user agent. createAccessRefresh pairs it with the
 * OAuth params chosen for the app and account type.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.auth.request.OAuthAccessRefresh;
import ru.pelraro.auth.request.OAuthAccessRefreshYahoo;
import ru.pelraro.network.HostProvider;

public class YahooOauth2DirectAccessAuthStrategy extends YahooO2AuthStrategy {

	private static class YahooOAuth2TokenRefreshProvider implements HostProvider {

		/**
		 * getUrlBuilder hands out this builder itself, so a caller's appends persist on it; a new
		 * provider per createHostProvider call gives each refresh a fresh URL.
		 */
		private final Uri.Builder urlBuilder = new Uri.Builder();

		public YahooOAuth2TokenRefreshProvider() {
			urlBuilder.scheme("https")
					.authority("api.login.yahoo.com")
					.appendPath("oauth2")
					.appendPath("get_token");
		}

		@Override
		public void getPlatformSpecificParams(Uri.Builder builder) {

		}

		@Override
		public void sign(Uri.Builder builder, SignCreator creator) {

		}

		@Override
		public Uri.Builder getUrlBuilder() {
			return urlBuilder;
		}

		@Override
		public String getUserAgent() {
			return null;
		}

	}

	@NonNull
	@Override
	protected OAuthAccessRefresh createAccessRefresh(Context context, MailAccount account, Bundle authData, String pass, O2AuthApp app) {
		return new OAuthAccessRefreshYahoo(context, createHostProvider(context, authData), getProviderForApp(app).getParams(account.type, context), pass);
	}

	public YahooOauth2DirectAccessAuthStrategy(OauthParamsProvider paramsProvider) {
		super(paramsProvider);
	}

	@Override
	protected HostProvider createHostProvider(Context context, Bundle authData) {
		return new YahooOAuth2TokenRefreshProvider();
	}
}
