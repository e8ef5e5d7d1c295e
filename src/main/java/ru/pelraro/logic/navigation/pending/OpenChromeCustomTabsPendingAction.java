/*
 * Pending action that opens a URL in a custom tab. It can be performed directly through an
 * executor, or turned into a PendingIntent built from the custom tab intent and the context stored
 * at construction.
 */
package ru.pelraro.logic.navigation.pending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.android_utils.PendingIntentCreator;
import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.executor.ContextExecutor;
import ru.pelraro.portal.app.adapter.routing.PendingAction;
import ru.pelraro.portal.app.adapter.routing.PendingIntentWrapper;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

public class OpenChromeCustomTabsPendingAction implements NavigatorPendingAction {

    @NonNull
    private final Context context;
    @NonNull
    private final String url;

    public OpenChromeCustomTabsPendingAction(@NonNull Context context, @NonNull String url) {
        this.context = context;
        this.url = url;
    }

    @Nullable
    @Override
    public PendingAction createPendingAction(@NonNull ContextExecutor executor, int requestCode, int flags) {
        Intent intent = buildCustomTabIntent(context);
        PendingIntent pendingIntent = PendingIntentCreator.createActivityIntent(context, requestCode, intent, flags);
        return new PendingIntentWrapper(pendingIntent);
    }

    private Intent buildCustomTabIntent(Context context) {
        return new CustomTab(url).createIntent(context);
    }

    @Override
    public void perform(@NonNull ContextExecutor executor) {
        // The executor decides how the tab opens; for example, AppContextExecutor adds
        // FLAG_ACTIVITY_NEW_TASK.
        executor.openCustomTab(url);
    }
}
