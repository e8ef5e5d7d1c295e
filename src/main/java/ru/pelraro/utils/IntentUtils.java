package ru.pelraro.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds and starts intents that leave the app: other apps, store pages, links.
 */
public final class IntentUtils {

    private static final String MARKET_URI = "market://details?id=";
    private static final String STORE_WEB_URI = "https://play.google.com/store/apps/details?id=";

    private IntentUtils() {
    }

    public static Intent createViewIntent(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent createUriIntent(String uri) {
        return createViewIntent(uri);
    }

    /**
     * Starts the intent; newTask adds FLAG_ACTIVITY_NEW_TASK (needed outside an activity).
     * Returns false when no app handles it.
     */
    private static boolean start(Context context, Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static boolean openUri(Context context, Uri uri, boolean newTask) {
        return start(context, new Intent(Intent.ACTION_VIEW, uri), newTask);
    }

    /**
     * Opens the app's launcher screen.
     */
    public static boolean openPackage(Context context, String packageName, boolean newTask) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && start(context, intent, newTask);
    }

    /**
     * Opens the app's page in the store app, or in the browser when requested and the store is
     * missing.
     */
    public static boolean openAppInMarket(Context context, String packageName, boolean newTask, boolean webFallback) {
        if (openUri(context, Uri.parse(MARKET_URI + packageName), newTask)) {
            return true;
        }
        return webFallback && openUri(context, Uri.parse(STORE_WEB_URI + packageName), newTask);
    }

    public static boolean openAppInStore(Context context, String packageName, boolean newTask) {
        return openAppInMarket(context, packageName, newTask, true);
    }

    /**
     * Opens the app at the given path if it is installed, else its store page (when allowed).
     */
    public static boolean openApp(Context context, String packageName, boolean newTask, boolean storeFallbackDisabled, String path) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            if (path != null) {
                launch.putExtra("path", path);
            }
            return start(context, launch, newTask);
        }
        return !storeFallbackDisabled && openAppInMarket(context, packageName, newTask, true);
    }
}
