/*
 * Holds the OAuth2 client settings, the endpoint URLs, the scope and the credential access method,
 * all fixed at construction. One constructor reads them from a Bundle by fixed keys, and the other
 * copies them from Oauth2Arguments. Both take the access method as a separate argument, and the
 * getters return each value unchanged.
 */
package ru.pelraro.auth.webview;

import android.os.Bundle;

import com.google.api.client.auth.oauth2.Credential;

import ru.pelraro.authorizesdk.domain.models.oauth2.Oauth2Arguments;
import ru.pelraro.util.log.Log;

public class Oauth2Params {

    private final static Log log = Log.getLog(Oauth2Params.class);

    private final String clientId;
    private final String secretId;
    private final String redirectUri;
    private final String authUrl;
    private final String tokenUrl;
    private final String scope;

    final private Credential.AccessMethod accessMethod;

    public Oauth2Params(Bundle bundle, Credential.AccessMethod method) {
        // A null bundle fails at once with a RuntimeException, while a missing key only leaves
        // that field null, because getString returns null for absent keys.
        if(bundle == null) {
            throw new RuntimeException("null passed as oauth2 parameters");
        }

        clientId = bundle.getString("oauth2_client_id");
        secretId = bundle.getString("oauth2_secret_id");
        redirectUri = bundle.getString("oauth2_redirect_uri");
        authUrl = bundle.getString("oauth2_auth_url");
        tokenUrl = bundle.getString("oauth2_token_url");
        scope = bundle.getString("oauth2_scope");
        accessMethod = method;
    }

    /**
     * Unlike the Bundle constructor, this one has no null check, so a null args throws
     * NullPointerException at the first getter call.
     */
    public Oauth2Params(Oauth2Arguments args, Credential.AccessMethod method) {

        clientId = args.getClientId();
        secretId = args.getSecretId();
        redirectUri = args.getRedirectUri();
        authUrl = args.getAuthServerUrl();
        tokenUrl = args.getTokenServerUrl();
        scope = args.getScope();
        accessMethod = method;
    }

    public Credential.AccessMethod getAccessMethod() {
        return accessMethod;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getScope() {
        return scope;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }
}
