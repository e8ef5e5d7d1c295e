/*
 * Storage contract for the current push token and a separately kept expired token, each of which
 * can be loaded and cleared on its own.
 */
package ru.pelraro.util.push.token.storage;

import androidx.annotation.Nullable;

public interface TokenStorage {
    void clearExpiredToken();
    void clearToken();
    @Nullable String loadExpiredToken();
    @Nullable String loadToken();
    void saveExpiredToken();
    void saveToken(String token);
}
