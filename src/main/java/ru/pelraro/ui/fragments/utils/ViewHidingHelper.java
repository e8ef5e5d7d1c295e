package ru.pelraro.ui.fragments.utils;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Shows and hides one view; each call reports whether it changed anything.
 */
public class ViewHidingHelper {

    @NonNull
    private final View view;

    public ViewHidingHelper(@NonNull View view) {
        this.view = view;
    }

    public boolean hide() {
        if (view.getVisibility() == View.GONE) {
            return false;
        }
        view.setVisibility(View.GONE);
        return true;
    }

    public boolean show() {
        if (view.getVisibility() == View.VISIBLE) {
            return false;
        }
        view.setVisibility(View.VISIBLE);
        return true;
    }
}
