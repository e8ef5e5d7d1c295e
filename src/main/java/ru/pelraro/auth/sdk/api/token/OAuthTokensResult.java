package ru.pelraro.auth.sdk.api.token;

/**
 * Tokens the SDK got for an authorization code.
 */
public class OAuthTokensResult {
    private final String accessToken;
    private final String refreshToken;
    private final long expiresIn;

    public OAuthTokensResult(String accessToken, String refreshToken, long expiresIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
