/*
 * Exposes a non-null SnackbarUpdater from whatever class implements it.
 */
package ru.pelraro.ui;

import androidx.annotation.NonNull;

import ru.pelraro.snackbar.SnackbarUpdater;

public interface SnackBarUpdaterHolder {
    @NonNull
    SnackbarUpdater getSnackbarUpdater();
}
