/*
 * Base for the objects that carry out pending actions. It holds the target context weakly and
 * keeps an extras bundle that is merged into every launched intent. Subclasses decide how
 * activities, custom tabs and errors are started for their kind of context.
 */
package ru.pelraro.logic.navigation.executor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class ContextExecutor<T extends Context> {

    @NonNull
    private final WeakReference<T> contextRef;
    private final Bundle extras = new Bundle();

    public ContextExecutor(@NonNull T context) {
        contextRef = new WeakReference<>(context);
    }

    public void launch(@NonNull Intent intent) {
        // Extras are merged into the intent before the subclass starts it, so anything put into
        // getExtras beforehand reaches the target.
        intent.putExtras(extras);
        startActivity(intent);
    }

    public abstract void openCustomTab(@NonNull String url);

    public abstract void showError(String text);

    protected abstract void startActivity(@NonNull Intent intent);

    @Nullable
    protected T getContext() {
        return contextRef.get();
    }

    @NonNull
    public Bundle getExtras() {
        return extras;
    }
}
