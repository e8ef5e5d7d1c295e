/*
 * Declares lookups of plain strings, formatted strings and integer values by resource ID, leaving
 * where they come from to implementations.
 */
package ru.pelraro.utils;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface ResourceProvider {

    String getString(@StringRes int resId);

    String getFormattedString(@StringRes int resId, @NonNull Object... args);

    int getIntegerRes(@IntegerRes int resId);
}
