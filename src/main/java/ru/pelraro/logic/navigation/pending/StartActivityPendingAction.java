/*
 * Pending action that starts a fixed intent. It is either launched immediately through an executor
 * or wrapped as a PendingIntent built with the stored context. In both paths, the executor's
 * extras end up in the intent.
 */
package ru.pelraro.logic.navigation.pending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.android_utils.PendingIntentCreator;
import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.executor.ContextExecutor;
import ru.pelraro.portal.app.adapter.routing.PendingAction;
import ru.pelraro.portal.app.adapter.routing.PendingIntentWrapper;

public class StartActivityPendingAction implements NavigatorPendingAction {

    @NonNull
    private final Context context;
    @NonNull
    private final Intent intent;

    public StartActivityPendingAction(@NonNull Context context, @NonNull Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * Modifies the stored intent in place rather than copying it. Extras therefore accumulate
     * across repeated calls, and the same intent is later reused by perform.
     */
    private Intent prepareIntent(@NonNull ContextExecutor executor) {
        Bundle extras = executor.getExtras();
        intent.putExtras(extras);
        return intent;
    }

    @Nullable
    @Override
    public PendingAction createPendingAction(@NonNull ContextExecutor executor, int requestCode, int flags) {
        // The requestCode and flags go straight to PendingIntentCreator together with the intent,
        // which already carries the executor's extras.
        Intent preparedIntent = prepareIntent(executor);
        PendingIntent pendingIntent = PendingIntentCreator.createActivityIntent(context, requestCode, preparedIntent, flags);
        return new PendingIntentWrapper(pendingIntent);
    }

    @Override
    public void perform(@NonNull ContextExecutor executor) {
        // No prepareIntent call is needed because ContextExecutor.launch merges the same extras
        // bundle itself before starting the activity.
        executor.launch(intent);
    }
}
