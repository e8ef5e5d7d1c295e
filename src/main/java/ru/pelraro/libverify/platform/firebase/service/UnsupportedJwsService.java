/*
 * Implements JwsService with no signing support: every getJws call ignores the context, message
 * and key id and reports failure through the callback.
 */
package ru.pelraro.libverify.platform.firebase.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.libverify.platform.core.JwsService;
import ru.pelraro.libverify.platform.core.JwsServiceCallback;

public final class UnsupportedJwsService implements JwsService {

    @Override
    public final void getJws(@NonNull Context context, @NonNull byte[] message, @Nullable String keyId, @NonNull JwsServiceCallback callback) {
        // The failure is delivered synchronously on the caller's thread, before getJws returns.
        callback.onFailure(new UnsupportedOperationException("Not implemented."));
    }
}
