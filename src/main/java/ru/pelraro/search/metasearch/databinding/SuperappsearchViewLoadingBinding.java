/*
 * Binds a layout consisting of a single ProgressBar, exposed both as the root and as progressBar,
 * after bind rejects a null argument.
 */
package ru.pelraro.search.metasearch.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SuperappsearchViewLoadingBinding implements ViewBinding {
    @NonNull
    private final ProgressBar root;

    @NonNull
    public final ProgressBar progressBar;

    private SuperappsearchViewLoadingBinding(@NonNull ProgressBar root, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return root;
    }

    @NonNull
    public static SuperappsearchViewLoadingBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields end up holding the same ProgressBar; a root of any other type fails here
        // with ClassCastException.
        ProgressBar progressBar = (ProgressBar) view;

        return new SuperappsearchViewLoadingBinding((ProgressBar) view, progressBar);
    }
}
