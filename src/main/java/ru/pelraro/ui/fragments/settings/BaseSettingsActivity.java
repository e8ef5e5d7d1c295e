package ru.pelraro.ui.fragments.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Base of the preference screens. Its static readers give the rest of the app the values the
 * settings screens store in the default shared preferences.
 */
public abstract class BaseSettingsActivity extends PreferenceActivity implements ActivityDestroyObservable,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private static final long TOOLBAR_ANIMATION_DURATION = 250L;
    private static final long UNDO_DURATION = 4000L;

    private final List<PreferenceManager.OnActivityDestroyListener> destroyListeners = new ArrayList<>();

    public enum PrefetchAttach {
        NEVER,
        WIFI,
        ALWAYS
    }

    public enum DevPrefChildAccount {
        DEFAULT,
        OFF,
        PARENT,
        CHILD;

        @NonNull
        public static ParentalMode toParentalMode(@NonNull DevPrefChildAccount child) {
            switch (child) {
                case PARENT:
                    return ParentalMode.PARENT;
                case CHILD:
                    return ParentalMode.CHILD;
                default:
                    return ParentalMode.OFF;
            }
        }
    }

    @Override
    public void addOnActivityDestroyListener(PreferenceManager.OnActivityDestroyListener listener) {
        if (!destroyListeners.contains(listener)) {
            destroyListeners.add(listener);
        }
    }

    @Override
    public void removeOnActivityDestroyListener(PreferenceManager.OnActivityDestroyListener listener) {
        destroyListeners.remove(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        prefs(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    /**
     * Told of every settings change while the screen is in front; screens that show values stored
     * elsewhere refresh them here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    protected void onDestroy() {
        for (PreferenceManager.OnActivityDestroyListener listener : new ArrayList<>(destroyListeners)) {
            listener.onActivityDestroy();
        }
        destroyListeners.clear();
        super.onDestroy();
    }

    /** A row that opens another screen when tapped. */
    protected android.preference.Preference navigationRow(String key, int title, ru.pelraro.march.internal.navigation.Navigation navigation) {
        android.preference.Preference preference = new android.preference.Preference(this);
        preference.setKey(key);
        preference.setTitle(title);
        preference.setOnPreferenceClickListener(clicked -> {
            navigation.navigate();
            return true;
        });
        return preference;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static boolean flag(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    private static void putFlag(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static String currentLogin(Context context) {
        MailboxProfile profile = CommonDataManager.getInstance(context).getCurrentContext().getProfile();
        return profile != null ? profile.getLogin() : "";
    }

    public static int getPinLength(Context context) {
        return prefs(context).getInt("prefs_key_pin_length", 4);
    }

    public static boolean isNotificationsEnabled(Context context) {
        return flag(context, "prefs_key_notifications_enabled", true);
    }

    public static boolean isPushEnabled(Context context) {
        return flag(context, "push", true);
    }

    public static boolean isSubscribed(Context context, String accountName) {
        return flag(context, "prefs_key_push_subscribed_" + accountName, true);
    }

    public static boolean isGridsWithNotificationEnabled(Context context) {
        return flag(context, "prefs_key_grids_with_notification", true);
    }

    public static boolean isBubbleNotificationEnabled(Context context) {
        return flag(context, "prefs_key_bubble_notification", true);
    }

    /**
     * The toolbar animators take the returned value as their animation duration; 0 turns the
     * animation off.
     */
    public static int getToolbarAnimationMode(Context context) {
        return isToolbarAnimationEnabled(context);
    }

    public static int getToolbarAnimationSetting(Context context) {
        return isToolbarAnimationEnabled(context);
    }

    public static int isToolbarAnimationEnabled(Context context) {
        return flag(context, "prefs_key_toolbar_animation", true) ? (int) TOOLBAR_ANIMATION_DURATION : 0;
    }

    public static int isToolbarAutoHideEnabled(Context context) {
        return flag(context, "prefs_key_toolbar_auto_hide", true) ? (int) TOOLBAR_ANIMATION_DURATION : 0;
    }

    public static boolean isThreadsEnabled(Context context) {
        return flag(context, "prefs_key_threads_enabled_value_" + currentLogin(context), false);
    }

    public static boolean isThreadEnabled(Context context) {
        return isThreadsEnabled(context);
    }

    public static boolean isExtraPlatesEnabled(Context context) {
        return flag(context, "prefs_key_extra_plates", true);
    }

    public static boolean isAdsEnabled(Context context) {
        return context != null && flag(context, "prefs_key_ads_enabled", true);
    }

    public static boolean isAdvertisingEnabled(Context context) {
        return isAdsEnabled(context);
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getOrientation(Activity activity) {
        return isTablet(activity) ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static long getRateDialogDelay(Context context) {
        return prefs(context).getLong("prefs_key_rate_dialog_delay", 0L);
    }

    public static long getUndoDuration(Context context) {
        return prefs(context).getLong("prefs_key_undo_duration", UNDO_DURATION);
    }

    public static long getUndoSnackbarDuration(Context context) {
        return getUndoDuration(context);
    }

    public static Long getUndoDelay(Context context) {
        return getUndoDuration(context);
    }

    public static boolean shouldSaveToSmartlockAfterLogin(Context context) {
        return flag(context, "prefs_key_save_to_smartlock", true);
    }

    public static String getDefaultSignature(Context context) {
        return prefs(context).getString("prefs_key_signature_default", "");
    }

    public static String getAccountSignature(Context context, String account) {
        return prefs(context).getString("prefs_key_signature_" + account, getDefaultSignature(context));
    }

    public static boolean isOptionEnabled(Context context) {
        return flag(context, "prefs_key_option_enabled", false);
    }

    public static int getColorScheme(Context context) {
        return prefs(context).getInt("prefs_key_color_scheme", 0);
    }

    public static void updateLaunchState(Context context, boolean launched) {
        putFlag(context, "prefs_key_launched", launched);
    }

    public static boolean isLoadImagesEnabled(Context context) {
        return flag(context, "prefs_key_load_images", true);
    }

    public static boolean isLargeAvatarsEnabled(Context context) {
        return flag(context, "prefs_key_large_avatars", false);
    }

    /**
     * Avatars in the mail list.
     */
    public static boolean isAvatarsInListEnabled(Context context) {
        return flag(context, "prefs_key_appearance_avatar", true);
    }

    /**
     * Snippets in the mail list.
     */
    public static boolean isSnippetsInListEnabled(Context context) {
        return flag(context, "prefs_key_appearance_snippets", true);
    }

    public static void onOpenMarket(FragmentActivity host) {
        putFlag(host, "prefs_key_market_opened", true);
    }

    public static boolean isArchiveEnabled(Context context) {
        return flag(context, "prefs_key_archive_on_swipe", false);
    }

    public static int getThemeId(Context context) {
        return prefs(context).getInt("prefs_key_theme_id", 0);
    }

    public static int getOverrideValue(Context context) {
        return prefs(context).getInt("prefs_key_override_value", 0);
    }

    public static String getUserAgent(Context context) {
        return prefs(context).getString("prefs_key_user_agent", System.getProperty("http.agent", ""));
    }

    /**
     * The post...Request calls mark the settings to be sent to the server on the next sync.
     */
    public static void postSettingsRequest(Context context) {
        putFlag(context, "prefs_key_settings_request_pending", true);
    }

    public static void postPushSettingsRequest(Context context) {
        putFlag(context, "prefs_key_push_settings_request_pending", true);
    }

    public static void postPushBorderRequest(Context context) {
        putFlag(context, "prefs_key_push_border_request_pending", true);
    }

    public static long getSplashDelay(Context context) {
        return prefs(context).getLong("prefs_key_splash_delay", 0L);
    }

    public static void setUpgradePending(Application application, boolean pending) {
        putFlag(application, "prefs_key_upgrade_pending", pending);
    }

    public static void setUpgradeNotified(Application application, boolean notified) {
        putFlag(application, "prefs_key_upgrade_notified", notified);
    }

    public static void onAppUpgraded(Application application) {
        prefs(application).edit().putLong("prefs_key_app_upgraded_at", System.currentTimeMillis()).apply();
    }

    public static int getAppCenterLogLevel(Application application) {
        return prefs(application).getInt("prefs_key_app_center_log_level", Log.ASSERT);
    }

    public static boolean shouldOpenLinksInBrowser(Context context) {
        return flag(context, "prefs_key_open_links_in_browser", false);
    }

    public static DevPrefChildAccount readDevPrefChildAccount(Context context, String login) {
        String value = prefs(context).getString("prefs_key_dev_child_account_" + login, DevPrefChildAccount.DEFAULT.name());
        try {
            return DevPrefChildAccount.valueOf(value);
        } catch (IllegalArgumentException e) {
            return DevPrefChildAccount.DEFAULT;
        }
    }

    public static boolean isPulseOnEmptyStateEnabled(Context context) {
        return flag(context, "prefs_key_pulse_on_empty_state", true);
    }

    public static boolean isSyncContactsEnabled(Context context) {
        return flag(context, "prefs_key_sync_contacts", false);
    }
}
