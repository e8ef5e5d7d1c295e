/*
 * Executor for a non-Activity context, such as the application context. Android requires
 * FLAG_ACTIVITY_NEW_TASK to start an activity from such a context, so both custom tabs and plain
 * intents get that flag.
 */
package ru.pelraro.logic.navigation.executor;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

public class AppContextExecutor extends ContextExecutor<Context> {

    public AppContextExecutor(@NonNull Context context) {
        super(context);
    }

    @Override
    public void openCustomTab(@NonNull String url) {
        Context context = getContext();
        if (context != null) {
            new CustomTab(url).setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK).open(context);
        }
    }

    @Override
    public void showError(String text) {
        Context context = getContext();
        if (context != null) {
            AbstractErrorReporter errorReporter = AbstractErrorReporter.getInstance(context);
            // Unlike the Activity variant, the error is marked dismissible and no snackbar updater
            // is attached.
            errorReporter.createBuilder().setText(text).setDismissible().show();
        }
    }

    @Override
    protected void startActivity(@NonNull Intent intent) {
        Context context = getContext();
        if (context != null) {
            // The flag is added to the caller's intent object itself, so the same intent keeps it
            // afterwards.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
