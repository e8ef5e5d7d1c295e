package ru.pelraro.libverify.platform.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Signs a message with the platform's device attestation.
 */
public interface JwsService {
    void getJws(@NonNull Context context, @NonNull byte[] message, @Nullable String keyId, @NonNull JwsServiceCallback callback);
}
