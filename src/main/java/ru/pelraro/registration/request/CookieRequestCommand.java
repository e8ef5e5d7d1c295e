/*
 * Authorize command whose parameter is a full URL, used to request cookies from that URL.
 * getHostProvider wraps the superclass provider so that the URL comes from the parameter plus an
 * oauth2 flag. User agent, platform parameters and signing still come from the wrapped provider.
 * The response is turned into an AuthorizeResult by the inherited getAuthResult.
 */
package ru.pelraro.registration.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.request.AuthorizeRequestCommand;
import ru.pelraro.auth.request.AuthorizeResult;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;

public class CookieRequestCommand extends AuthorizeRequestCommand<String, AuthorizeResult> {

    public CookieRequestCommand(Context context, String requestUrl, boolean isReauthRequired) {
        this(context, requestUrl, null, isReauthRequired);
    }

    public CookieRequestCommand(Context context, String requestUrl, HostProvider hostProvider, boolean isReauthRequired) {
        super(context, requestUrl, hostProvider, isReauthRequired);
    }

    @NonNull
    @Override
    @NotNull
    protected AuthorizeResult onPostExecuteRequest(@NotNull NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
        return getAuthResult(response);
    }

    @NotNull
    @Override
    protected HostProvider getHostProvider() {
        // A new wrapper is built on each call, so it always uses the current parameter URL.
        return new CookieHostProvider(super.getHostProvider(), getParams());
    }

    @Override
    protected boolean prepareUrlMigrateToPost() {
        // Always opts into the migrate-to-post URL preparation.
        return true;
    }

    /**
     * Host provider whose URL is the given string rather than a configured host. Every other
     * method forwards to the wrapped provider.
     */
    private static class CookieHostProvider implements HostProvider {
        private final HostProvider mHostProvider;
        private final String mUrl;

        private CookieHostProvider(@NotNull HostProvider hostProvider, @NotNull String s) {
            mUrl = s;
            mHostProvider = hostProvider;
        }

        @NotNull
        @Override
        public Uri.Builder getUrlBuilder() {
            // The OAuth2 setting is read on each call, so a change in AuthenticatorConfig affects
            // the next request. A URL with query a=b becomes a=b&oauth2=1 when it is enabled, and
            // a=b&oauth2=0 otherwise.
            Uri.Builder builder = Uri.parse(mUrl).buildUpon();
            final boolean oauth2Enabled = AuthenticatorConfig.getInstance().isOAuth2Enabled();
            builder.appendQueryParameter("oauth2", String.valueOf(oauth2Enabled ? 1 : 0));
            return builder;
        }

        @Override
        public void getPlatformSpecificParams(@NotNull Uri.Builder uriBuilder) {
            mHostProvider.getPlatformSpecificParams(uriBuilder);
        }

        @Override
        public String getUserAgent() {
            return mHostProvider.getUserAgent();
        }

        @Override
        public void sign(@NotNull Uri.Builder uriBuilder, @NotNull SignCreator signCreator) {
            mHostProvider.sign(uriBuilder, signCreator);
        }
    }
}
