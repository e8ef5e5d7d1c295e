/*
 * Builds a market intent for the package named in the cloud_package_name resource, tagging it with
 * the incoming URL as referrer. It returns the intent only if some activity can receive it. The
 * URL itself is never inspected, so every call reaches the same decision apart from the referrer
 * text.
 */
package ru.pelraro.logic.navigation.segue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.impl.PlayMarketIntentCreator;
import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.pending.StartActivityPendingAction;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

// Opens the market page of the Cloud app, if some activity can handle the market intent.
public class OpenCloudPlayMarketSegue extends ContextualSegue {

    private final PlayMarketIntentCreator intentCreator;
    private final String packageName;

    public OpenCloudPlayMarketSegue(@NonNull Context context) {
        super(context);
        intentCreator = new PlayMarketIntentCreator(context);
        packageName = context.getString(R.string.cloud_package_name);
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolve(@NonNull String url) {
        // The URL is concatenated unencoded after the package name; package p and url u give
        // p&referrer=u.
        String referrer = packageName + "&referrer=" + url;
        Intent intent = intentCreator.createMarketIntent(referrer);
        // The empty list passed to onErrorReturn2 is the fallback result if the query fails, which
        // then makes the method return null.
        List<ResolveInfo> resolveInfos = PackageManagerUtil
                .createInitiator(getContext())
                .queryActivities(intent, 0)
                .onErrorReturn2(new ArrayList<>())
                .execute();
        return resolveInfos.isEmpty() ? null : new StartActivityPendingAction(getContext(), intent);
    }

}
