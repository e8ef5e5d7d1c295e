package ru.pelraro.auth.webview;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Holds the screen that signs in through the bundled SDK's account service. That service is an
 * outside sign-in, not reached from this build: it is never ready, so the screens offer the app's
 * own login instead.
 */
public class VKConnectSignInDelegate {

    @Nullable
    private Activity activity;

    public void prepare(@Nullable Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        return false;
    }

    public void release() {
        activity = null;
    }
}
