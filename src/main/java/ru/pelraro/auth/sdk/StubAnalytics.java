package ru.pelraro.auth.sdk;

import androidx.annotation.Nullable;

/**
 * Analytics of the sign-in SDK until the app sets its own: reports nothing.
 */
class StubAnalytics implements Analytics {
    @Override
    public void onBegin(@Nullable Type type) {
    }

    @Override
    public void onDone(Type type) {
    }

    @Override
    public void onError(Type type, String reason) {
    }
}
