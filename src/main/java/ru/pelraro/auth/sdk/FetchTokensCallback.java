/*
 * Bridges the auth step to the token step; callback and sdk are read without null checks, so both
 * must be set before either method runs.
 */
package ru.pelraro.auth.sdk;

import androidx.annotation.NonNull;

import ru.pelraro.auth.sdk.api.token.OAuthTokensResult;

/**
 *   Exchanges a successful auth result for OAuth tokens
 */
class FetchTokensCallback implements MailRuCallback<AuthResult, AuthError> {

    MailRuCallback callback;

    MailRuAuthSdk sdk;

    @Override
    public void onError(@NonNull AuthError err) {
        // Only NETWORK_ERROR maps to -1; every other AuthError becomes -5, so the outer callback
        // always gets an integer code.
        callback.onError(err == AuthError.NETWORK_ERROR ? -1 : -5);
    }

    @Override
    public void onResult(@NonNull AuthResult result) {
        sdk.fetchTokens(result, new MailRuCallback<OAuthTokensResult, Integer>() {
            @Override
            public void onError(@NonNull Integer code) {
                callback.onError(code);
            }

            @Override
            public void onResult(@NonNull OAuthTokensResult result) {
                callback.onResult(result);
            }
        });
    }
}
