package ru.pelraro.auth.sdk;

import java.security.SecureRandom;

import android.util.Base64;

/**
 * An authorization request of the sign-in SDK; its random state ties the answer to it.
 */
public class OAuthRequest {
    private final String state;

    public OAuthRequest() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        state = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public String getState() {
        return state;
    }
}
