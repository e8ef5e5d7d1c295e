/*
 * Looks up a string by Android string resource id, and may return null.
 */
package ru.pelraro.config;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public interface StringsStorage {
    @Nullable
    String getString(@StringRes int id);
}
