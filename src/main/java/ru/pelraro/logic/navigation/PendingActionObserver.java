/*
 * Performs a resolved action with the executor given at construction. A null result, a
 * cancellation and an error are all silently ignored.
 */
package ru.pelraro.logic.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.navigation.executor.ContextExecutor;
import ru.pelraro.mailbox.cmd.ObservableFuture;

public class PendingActionObserver implements ObservableFuture.Observer<NavigatorPendingAction> {

    @NonNull
    private final ContextExecutor executor;

    public PendingActionObserver(@NonNull ContextExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onDone(@Nullable NavigatorPendingAction action) {
        // A null result means no action was resolved, so there is nothing to perform.
        if (action != null) {
            action.perform(executor);
        }
    }

    @Override
    public void onCancelled() {
        //No action
    }

    @Override
    public void onError(Exception e) {
        //No action
    }
}
