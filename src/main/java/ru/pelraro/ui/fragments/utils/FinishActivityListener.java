package ru.pelraro.ui.fragments.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Closes the activity on click, e.g. from the toolbar's navigation button.
 */
public class FinishActivityListener implements View.OnClickListener {

    @Nullable
    private final Activity activity;

    public FinishActivityListener(@Nullable Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity != null) {
            activity.finish();
        }
    }
}
