package ru.pelraro.auth.webview;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.api.client.auth.oauth2.TokenResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ru.pelraro.authorizesdk.auth.providers.oauth.OAuth2HelperProvider;
import ru.pelraro.util.log.Constraints;
import ru.pelraro.util.log.FilteringStrategy;
import ru.pelraro.util.log.Formats;

/**
 * Exchanges an OAuth2 authorization code for tokens at the provider's token URL, and keeps the
 * refresh token in the given preferences.
 */
public class OAuth2Helper implements OAuth2HelperProvider {

    private static final String KEY_REFRESH_TOKEN = "oauth2_refresh_token";

    private final SharedPreferences preferences;
    private final Oauth2Params params;

    public OAuth2Helper(SharedPreferences preferences, Oauth2Params params) {
        this.preferences = preferences;
        this.params = params;
    }

    public static List<FilteringStrategy.Constraint> getConstraints() {
        List<FilteringStrategy.Constraint> constraints = new ArrayList<>();
        for (String name : Arrays.asList("access_token", "refresh_token", "code", "client_secret")) {
            constraints.add(Constraints.newParamNamedConstraint(Formats.newJsonFormat(name)));
        }
        return constraints;
    }

    @Override
    public Collection<String> splitScopes(String scopesConcat, String delim) {
        List<String> scopes = new ArrayList<>();
        for (String scope : scopesConcat.split(java.util.regex.Pattern.quote(delim))) {
            if (!scope.trim().isEmpty()) {
                scopes.add(scope.trim());
            }
        }
        return scopes;
    }

    @Override
    public TokenResponse exchangeAuthorizationCode(String authorizationCode) throws IOException {
        String form = new Uri.Builder()
                .appendQueryParameter("grant_type", "authorization_code")
                .appendQueryParameter("code", authorizationCode)
                .appendQueryParameter("client_id", params.getClientId())
                .appendQueryParameter("client_secret", params.getSecretId())
                .appendQueryParameter("redirect_uri", params.getRedirectUri())
                .build().getEncodedQuery();
        HttpURLConnection connection = (HttpURLConnection) new URL(params.getTokenUrl()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form == null ? new byte[0] : form.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("token request failed: " + code);
            }
            JSONObject json = new JSONObject(read(connection.getInputStream()));
            TokenResponse response = new TokenResponse()
                    .setAccessToken(json.getString("access_token"))
                    .setTokenType(json.optString("token_type", "Bearer"))
                    .setRefreshToken(json.optString("refresh_token", null))
                    .setScope(json.optString("scope", null));
            if (json.has("expires_in")) {
                response.setExpiresInSeconds(json.getLong("expires_in"));
            }
            if (response.getRefreshToken() != null) {
                preferences.edit().putString(KEY_REFRESH_TOKEN, response.getRefreshToken()).apply();
            }
            return response;
        } catch (JSONException e) {
            throw new IOException("bad token response", e);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
