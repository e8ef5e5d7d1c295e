/*
 * Contract for building app-internal intents from URLs or string resources. It also resolves a URL
 * asynchronously into a pending action, optionally with extra params or a caller-supplied segue
 * list.
 */
package ru.pelraro.logic.navigation;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.List;
import java.util.Map;

import ru.pelraro.logic.navigation.segue.Segue;
import ru.pelraro.mailbox.cmd.ObservableFuture;

public interface Navigator {

    Intent createIntent(@NonNull String url);

    Intent createIntentFromResId(@StringRes int urlRes);

    ObservableFuture<NavigatorPendingAction> navigate(@NonNull String url);

    ObservableFuture<NavigatorPendingAction> navigateWithParams(@NonNull String url,
                                                  @Nullable Map<String, String> params);

    ObservableFuture<NavigatorPendingAction> navigateWithSegues(@NonNull String url,
                                                  List<Segue> customSegues);
}
