/*
 * Turns tel: links into a dial intent when some activity can handle it, and declines every other
 * URL with null.
 */
package ru.pelraro.logic.navigation.segue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.pending.StartActivityPendingAction;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

public class TelephoneSegue extends ContextualSegue {

    public TelephoneSegue(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolve(@NonNull String url) {
        // The prefix check is case-sensitive, so TEL:123 is declined.
        if (url.startsWith("tel:")) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // If the query fails, the empty fallback list makes the link declined, the same as
            // when no dialer is installed.
            List<ResolveInfo> resolveInfos = PackageManagerUtil
                    .createInitiator(getContext())
                    .queryActivities(intent, 0)
                    .onErrorReturn2(new ArrayList<>())
                    .execute();
            return resolveInfos.isEmpty() ? null : new StartActivityPendingAction(getContext(), intent);
        }

        return null;
    }
}
