/*
 * Contract for showing a snackbar from SnackbarParams and later replacing or dismissing it by the
 * same params object. SnackbarCallback reports show, dismiss and action events.
 */
package ru.pelraro.snackbar;

import androidx.annotation.NonNull;

public interface SnackbarUpdater {

    boolean showParams(@NonNull SnackbarParams parameters);

    void replace(@NonNull SnackbarParams oldParams, @NonNull SnackbarParams newParams);

    void dismiss(@NonNull SnackbarParams oldParams);

    interface SnackbarCallback {
        void onShown();

        void onDismissed();

        void onAction();
    }
}
