package ru.pelraro.android_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * Device and screen checks: tablet, orientation, screen size, telephony.
 */
public final class SystemUtils {

    private static final int TABLET_MIN_WIDTH_DP = 600;
    private static final int WIDE_SCREEN_MIN_WIDTH_DP = 360;
    private static final int COMPACT_SCREEN_MAX_WIDTH_DP = 320;

    private SystemUtils() {
    }

    private static Configuration configuration(Context context) {
        return context.getResources().getConfiguration();
    }

    public static boolean isTablet(Context context) {
        return configuration(context).smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /**
     * A phone: promo sheets open full screen there.
     */
    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static boolean isLandscape(Context context) {
        return configuration(context).orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return configuration(context).orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isPortraitOrientation(Context context) {
        return isPortrait(context);
    }

    public static boolean isLandscapeTablet(Context context) {
        return isTablet(context) && isLandscape(context);
    }

    public static boolean isWideScreen(Context context) {
        return configuration(context).screenWidthDp >= WIDE_SCREEN_MIN_WIDTH_DP;
    }

    public static boolean isCompactScreen(Context context) {
        return configuration(context).screenWidthDp <= COMPACT_SCREEN_MAX_WIDTH_DP;
    }

    /**
     * Small screens and large font scales need shortened texts.
     */
    public static boolean shouldReduceText(Context context) {
        return isCompactScreen(context) || configuration(context).fontScale > 1.15f;
    }

    public static boolean isSmallIconWithReducedMode(Context context) {
        return shouldReduceText(context) && !isTablet(context);
    }

    public static boolean isAlternateLayoutAvailable(Context context) {
        return isTablet(context);
    }

    public static boolean isAlternateLayoutPreferred(Context context) {
        return isLandscape(context);
    }

    /**
     * Whether the system night mode is on.
     */
    public static boolean isSystemModeOn(Context context) {
        return (configuration(context).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean hasTelephony(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
