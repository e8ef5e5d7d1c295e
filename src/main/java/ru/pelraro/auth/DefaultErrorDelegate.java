package ru.pelraro.auth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Shows an error in one text view under the field, hiding the view when there is none.
 */
public class DefaultErrorDelegate implements ErrorDelegate {

    @Nullable
    private final TextView errorView;

    public DefaultErrorDelegate(@Nullable TextView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void showError(String error) {
        if (errorView != null) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideError() {
        if (errorView != null) {
            errorView.setText(null);
            errorView.setVisibility(View.GONE);
        }
    }
}
