package ru.pelraro;

/**
 * Settings of an OAuth2 sign-in with an outside mail provider.
 */
public class OauthParams {

    private final String clientId;
    private final String secretId;
    private final String authUrl;
    private final String tokenUrl;
    private final String scope;
    private final String redirectUri;

    public OauthParams(String clientId, String secretId, String authUrl, String tokenUrl, String scope, String redirectUri) {
        this.clientId = clientId;
        this.secretId = secretId;
        this.authUrl = authUrl;
        this.tokenUrl = tokenUrl;
        this.scope = scope;
        this.redirectUri = redirectUri;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public String getScope() {
        return scope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
