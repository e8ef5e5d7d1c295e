/*
 * Opens any URL in a custom tab without checking it; unlike the other segues, it never returns
 * null and so never declines a link.
 */
package ru.pelraro.logic.navigation.segue;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.pending.OpenChromeCustomTabsPendingAction;

public class OpenInBrowserSegue extends ContextualSegue {

    public OpenInBrowserSegue(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolve(@NonNull String url) {
        return new OpenChromeCustomTabsPendingAction(getContext(), url);
    }
}
