/*
 * Immutable pair of the auth result string and an optional code verifier; fetchTokens passes both
 * to ApiManager.requestTokens to get tokens.
 */
package ru.pelraro.auth.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AuthResult {

    @NonNull
    private final String result;

    @Nullable
    private final String codeVerifier;

    public AuthResult(@NonNull String result, @Nullable String codeVerifier) {
        this.result = result;
        this.codeVerifier = codeVerifier;
    }

    @NonNull
    public String getResult() {
        return result;
    }

    @Nullable
    public String getCodeVerifier() {
        return codeVerifier;
    }
}
