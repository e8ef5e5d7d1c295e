package ru.pelraro;

/**
 * The OAuth client settings of one outside mail provider.
 */
public class OauthParams {
    private final String clientId;
    private final String secretId;
    private final String redirectUri;
    private final String authUrl;
    private final String tokenUrl;
    private final String scope;

    public OauthParams(String clientId, String secretId, String redirectUri, String authUrl, String tokenUrl, String scope) {
        this.clientId = clientId;
        this.secretId = secretId;
        this.redirectUri = redirectUri;
        this.authUrl = authUrl;
        this.tokenUrl = tokenUrl;
        this.scope = scope;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getRedirectUri() {
        return redirectUri;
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
}
