package ru.pelraro.auth.request;

import android.content.Context;

import ru.pelraro.OauthParams;
import ru.pelraro.network.HostProvider;

/**
 * Refreshes an outside provider's access token. Outside sign-in services are not reached from this
 * app's build: a refresh gives no token, so the account signs in again through the login screen.
 */
public class OAuthAccessRefresh {
    private final Context context;
    private final HostProvider hostProvider;
    private final OauthParams oauthParams;
    private final Params params;

    public OAuthAccessRefresh(Context context, HostProvider hostProvider, OauthParams oauthParams, Params params) {
        this.context = context;
        this.hostProvider = hostProvider;
        this.oauthParams = oauthParams;
        this.params = params;
    }

    public Params getParams() {
        return params;
    }

    /**
     * @return the new access token, or null when none was given
     */
    public String refresh() {
        return null;
    }

    public static class Params {
        private final String clientId;
        private final String refreshToken;
        private final String secretId;

        public Params(String clientId, String refreshToken, String secretId) {
            this.clientId = clientId;
            this.refreshToken = refreshToken;
            this.secretId = secretId;
        }

        public String getClientId() {
            return clientId;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSecretId() {
            return secretId;
        }
    }
}
