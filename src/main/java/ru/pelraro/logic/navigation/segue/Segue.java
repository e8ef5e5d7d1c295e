/*
 * Contract for turning a URL into a pending navigation action; the implementations here return
 * null to decline a URL they do not handle.
 */
package ru.pelraro.logic.navigation.segue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.logic.navigation.NavigatorPendingAction;

public interface Segue {

    @Nullable
    NavigatorPendingAction resolveWithParams(@NonNull String url, @Nullable Map<String, String> params);

    @Nullable
    NavigatorPendingAction resolve(@NonNull String url);
}
