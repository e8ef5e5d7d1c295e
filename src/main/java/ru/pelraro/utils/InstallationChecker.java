package ru.pelraro.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.List;

import ru.pelraro.utils.safeutils.PackageManagerUtil;

public class InstallationChecker {
    /**
     * withDefault makes a failed lookup report false instead of an error, so a missing package and
     * a failing query look the same.
     */
    private static boolean isPackageInstalled(Context context, String packageName, int flags) {
        return PackageManagerUtil.createInitiator(context)
                .hasPackageInfo(packageName, flags)
                .withDefault(false)
                .getResult();
    }

    private InstallationChecker() {
    }

    /** Mini apps run in a WebView, so they need a WebView provider on the device. */
    public static boolean isMiniappsAvailable(Context context) {
        // Below Android O the platform has no call that names the current WebView package, so
        // those versions are assumed to have a WebView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        return android.webkit.WebView.getCurrentWebViewPackage() != null;
    }

    public static boolean isContactsAppInstalled(Context context) {
        return isPackageInstalled(context, "com.android.contacts", 64);
    }

    public static boolean isFacebookInstalled(Context context) {
        return isPackageInstalled(context, "com.facebook.katana", 0);
    }

    public static boolean isPlayStoreInstalled(Context context) {
        return isPackageInstalled(context, "com.android.vending", 0);
    }

    public static boolean isGoogleMarketInstalled(Context context) {
        return isPackageInstalled(context, "com.google.market", 0);
    }

    public static boolean hasPlayMarket(Context context) {
        // Either of the two store package names counts, and the second is checked only when the
        // first is absent.
        return isPlayStoreInstalled(context) || isGoogleMarketInstalled(context);
    }

    /** Some other app on the device opens market links. */
    public static boolean hasAlternativeMarket(Context context) {
        // The link names this app's own package, so any handler of market links for this app
        // matches.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        List<ResolveInfo> apps = PackageManagerUtil.createInitiator(context)
                .queryActivities(intent, 0)
                .withDefault(null)
                .getResult();
        // A failed query gives null and an empty list means no handler, and both read as false.
        return apps != null && !apps.isEmpty();
    }

    public static boolean isVkInstalled(Context context) {
        return isPackageInstalled(context, "com.vkontakte.android", 0);
    }
}
