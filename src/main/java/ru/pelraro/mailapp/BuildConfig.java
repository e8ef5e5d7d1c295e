package ru.pelraro.mailapp;

/**
 * Build flags of the mail module, read by the application's set-up steps. This is a release build
 * without the debug log handler, test constraints or crash log collection; analytics and
 * notifications are on.
 */
public final class BuildConfig {
    public static final boolean debugBuild = false;
    public static final boolean enableTestMode = false;
    public static final boolean enableAnalytics = true;
    public static final boolean enableCrashReporting = false;
    public static final boolean enableNotifications = true;

    private BuildConfig() {
    }
}
