/*
 * Shows snackbars directly through the Material Snackbar widget, anchored to one view, and does no
 * queueing of its own. On each call, showSnackbar copies the message, duration, action, content
 * click listener and callback from the params into a new Snackbar. SnackbarCallbackWrapper passes
 * the widget's show and dismiss events on to the params callback.
 */
package ru.pelraro.snackbar;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import org.jetbrains.annotations.NotNull;

public class SnackbarWrapper implements SnackbarUpdater {

    private final View view;

    public SnackbarWrapper(View view) {
        this.view = view;
    }

    public static SnackbarWrapper ofFragmentById(Fragment fragment, @IdRes int anchorId) {
        // Requires the fragment to be attached to an activity that has a window. The lookup
        // searches the whole decor view, so the id can lie outside the fragment's own layout.
        View view = fragment.getActivity().getWindow().getDecorView().findViewById(anchorId);
        return new SnackbarWrapper(view);
    }

    public static SnackbarWrapper of(View view) {
        return new SnackbarWrapper(view);
    }

    public static SnackbarWrapper ofFragment(Fragment fragment) {
        return ofFragmentById(fragment, android.R.id.content);
    }

    public void showSnackbar(SnackbarParams parameters) {
        // The duration is passed to Snackbar.make unchanged.
        Snackbar snackbar = Snackbar.make(view, parameters.getMessage(), parameters.getDuration());
        // An action is attached only when its text is non-empty, so a listener given with null or
        // empty text is ignored.
        if (!TextUtils.isEmpty(parameters.getActionText())) {
            snackbar.setAction(parameters.getActionText(), parameters.getActionListener());
        }
        // Set even when null, in which case the snackbar body is left without a click listener.
        snackbar.getView().setOnClickListener(parameters.getContentClickListener());
        snackbar.addCallback(new SnackbarCallbackWrapper(parameters.getCallback()));
        snackbar.show();
    }

    @Override
    public boolean showParams(@NotNull SnackbarParams parameters) {
        showSnackbar(parameters);
        return true;
    }

    @Override
    public void replace(@NonNull SnackbarParams oldParams, @NonNull SnackbarParams newParams) {

    }

    @Override
    public void dismiss(@NonNull SnackbarParams oldParams) {

    }

    private static class SnackbarCallbackWrapper extends BaseTransientBottomBar.BaseCallback<Snackbar> {

        private final SnackbarUpdater.SnackbarCallback callback;

        private SnackbarCallbackWrapper(SnackbarUpdater.SnackbarCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onDismissed(Snackbar transientBottomBar, int event) {
            // The superclass runs first, then the event goes to the params callback; the dismissal
            // reason code is not passed on.
            super.onDismissed(transientBottomBar, event);
            callback.onDismissed();
        }

        @Override
        public void onShown(Snackbar transientBottomBar) {
            super.onShown(transientBottomBar);
            callback.onShown();
        }
    }
}
