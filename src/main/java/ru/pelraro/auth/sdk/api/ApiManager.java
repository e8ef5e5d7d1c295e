package ru.pelraro.auth.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ru.pelraro.auth.sdk.MailRuCallback;
import ru.pelraro.auth.sdk.api.token.OAuthTokensResult;

/**
 * Token requests of the sign-in SDK. The code exchange runs on the provider's token endpoint, an
 * outside service this build does not reach: it answers with the network error code (-1).
 */
public final class ApiManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiManager() {
    }

    public static void requestTokens(final String authCode, final String codeVerifier,
                                     final MailRuCallback<OAuthTokensResult, Integer> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(TextUtils.isEmpty(authCode) ? -5 : -1);
            }
        });
    }
}
