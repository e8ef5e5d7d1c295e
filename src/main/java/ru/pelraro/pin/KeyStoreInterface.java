package ru.pelraro.pin;

import android.content.Context;

import androidx.annotation.Nullable;

import javax.crypto.SecretKey;

/**
 * Where the key that encrypts the stored PIN is kept.
 */
public interface KeyStoreInterface {
    @Nullable
    SecretKey getSecretKey(@Nullable String alias, @Nullable Context context);

    void remove(@Nullable String alias);
}
