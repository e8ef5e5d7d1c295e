/*
 * Executor bound to an Activity. It starts intents and custom tabs in the activity's own task and
 * shows errors through the error reporter. Every operation does nothing once the weakly held
 * activity has been collected.
 */
package ru.pelraro.logic.navigation.executor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.uikit.reporter.ErrorBuilder;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

public class ActivityContextExecutor extends ContextExecutor<Activity> {

    public ActivityContextExecutor(@NonNull Activity context) {
        super(context);
    }

    @Override
    public void openCustomTab(@NonNull String url) {
        Activity context = getContext();
        if (context != null) {
            new CustomTab(url).open(context);
        }
    }

    @Override
    public void showError(String text) {
        Context context = getContext();
        if (context != null) {
            // The context is fetched a second time here rather than reusing the local variable
            // already checked above.
            AbstractErrorReporter errorReporter = AbstractErrorReporter.getInstance(getContext());
            ErrorBuilder builder = errorReporter.createBuilder().setText(text);
            // When the activity implements SnackbarUpdater, the activity itself is handed to the
            // error builder; otherwise the builder is shown without one.
            if (context instanceof SnackbarUpdater) {
                builder.setSnackbarUpdater((SnackbarUpdater) context);
            }
            builder.show();
        }
    }

    @Override
    protected void startActivity(@NonNull Intent intent) {
        Activity context = getContext();
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
