/*
 * Base for segues that need an Android Context; its default resolveWithParams drops the params and
 * calls resolve.
 */
package ru.pelraro.logic.navigation.segue;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.logic.navigation.NavigatorPendingAction;

public abstract class ContextualSegue implements Segue {

    @NonNull
    private final Context context;

    public ContextualSegue(@NonNull Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolveWithParams(@NonNull String url, @Nullable Map<String, String> params) {
        // A subclass whose resolve calls resolveWithParams must also override this method,
        // otherwise the two call each other without end.
        return resolve(url);
    }

    @NonNull
    protected Context getContext() {
        return context;
    }
}
