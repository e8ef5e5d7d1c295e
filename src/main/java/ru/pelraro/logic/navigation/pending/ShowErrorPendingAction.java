/*
 * Pending action whose only effect is showing its message through whichever executor performs it.
 */
package ru.pelraro.logic.navigation.pending;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.executor.ContextExecutor;
import ru.pelraro.portal.app.adapter.routing.PendingAction;

public class ShowErrorPendingAction implements NavigatorPendingAction {
    public final String message;

    public ShowErrorPendingAction(String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public PendingAction createPendingAction(@NonNull ContextExecutor executor, int requestCode, int flags) {
        // An error message has no PendingIntent form, so callers must handle this null.
        return null;
    }

    @Override
    public void perform(@NonNull ContextExecutor executor) {
        executor.showError(message);
    }
}
