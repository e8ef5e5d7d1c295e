package ru.pelraro.android_utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Checks of the platform version the app runs on, named after the feature that needs them.
 */
public final class SdkUtils {

    private static final SdkUtils INSTANCE = new SdkUtils();

    private SdkUtils() {
    }

    public static SdkUtils getInstance() {
        return INSTANCE;
    }

    private static boolean atLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean hasNougat() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean isAtLeastNougat() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean isAtLeastOreo() {
        return atLeast(Build.VERSION_CODES.O);
    }

    public static boolean isAtLeastP() {
        return atLeast(Build.VERSION_CODES.P);
    }

    public static boolean isAtLeastPie() {
        return atLeast(Build.VERSION_CODES.P);
    }

    public static boolean isAtLeastQ() {
        return atLeast(Build.VERSION_CODES.Q);
    }

    public static boolean isAtLeastR() {
        return atLeast(Build.VERSION_CODES.R);
    }

    public static boolean isAtLeastS() {
        return atLeast(Build.VERSION_CODES.S);
    }

    public static boolean isAtLeastTiramisu() {
        return atLeast(Build.VERSION_CODES.TIRAMISU);
    }

    public static boolean isLegacySdk() {
        return !atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isNewerSdk() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean isActivityStringsInstallRequired() {
        return !isNewerSdk();
    }

    public static boolean isSystemDarkThemeSupported() {
        return isAtLeastQ();
    }

    public static boolean isScopedStorageSupported() {
        return isAtLeastQ();
    }

    public static boolean isScopedStorageSdk() {
        return isAtLeastQ();
    }

    public static boolean isScopedStorage() {
        return isAtLeastQ();
    }

    public static boolean isStoragePermissionUnneeded() {
        return isAtLeastQ();
    }

    public static boolean supportsMediaStoreDownloads() {
        return isAtLeastQ();
    }

    public static boolean useExternalFilesDir() {
        return isAtLeastQ();
    }

    public static boolean supportsImageQueryArgs() {
        return isAtLeastOreo();
    }

    public static boolean supportsVideoQueryArgs() {
        return isAtLeastOreo();
    }

    public static boolean supportsContentImageInfo() {
        return isAtLeastNougat();
    }

    public static boolean usesDecimalFileSizes() {
        return isAtLeastOreo();
    }

    public static boolean hasAppNotificationSettings() {
        return isAtLeastOreo();
    }

    public static boolean isFileUriRestricted() {
        return isAtLeastNougat();
    }

    public static boolean isFileProviderRequired() {
        return isAtLeastNougat();
    }

    public static boolean needsUriPermissionGrant() {
        return !isAtLeastNougat();
    }

    public static boolean isHardwareLayerSupported() {
        return atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isRotationSettingUnavailable() {
        return false;
    }

    /**
     * TLS 1.2 is on by default from Lollipop, so no TLS manager is needed there.
     */
    public static boolean isTlsManagerUnneeded() {
        return atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * User certificates are not trusted by apps from Nougat on.
     */
    public static boolean isCertificatesInstallUnavailable() {
        return isAtLeastNougat();
    }

    public static boolean isWebViewDirCrashHandlingSupported() {
        return isAtLeastP();
    }

    public static void setSecureFlag(Activity activity, boolean secure) {
        if (secure) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
