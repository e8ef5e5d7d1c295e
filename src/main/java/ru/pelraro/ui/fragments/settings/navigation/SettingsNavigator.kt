/*
 * Builds Navigation objects that open the app's settings screens, settings web pages and related
 * dialogs. Most methods pair a target activity class or web URL with an optional callback and hand
 * them to a navigator, and the caller starts the move by calling navigate() on the result. Many
 * callbacks report a click through trackSettingsItem, which sends a preference-style key to
 * analytics. openApplicationSettings and openApplicationSettingsWithPin start their activity as
 * soon as they are called. Values such as URLs, extras and the notification permission are read
 * when the Navigation is built, not when it runs.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.consent.ConsentManager
import ru.pelraro.logic.content.Permission
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.portal.PortalManager
import ru.pelraro.settings.sharetofriends.NavigationWithId
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.fragments.settings.AboutActivity
import ru.pelraro.ui.fragments.settings.AccountAvatarAndNameActivity
import ru.pelraro.ui.fragments.settings.AccountSettingsPreference
import ru.pelraro.ui.fragments.settings.AuthTypePreferenceActivity
import ru.pelraro.ui.fragments.settings.PushSettingsActivity
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsActivity
import ru.pelraro.ui.fragments.settings.SentMsgImapSettingsActivity
import ru.pelraro.ui.fragments.settings.SoundSettingsActivity
import ru.pelraro.ui.fragments.settings.SubscriptPreferenceActivity
import ru.pelraro.ui.fragments.settings.SubscriptionsActivity
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity
import ru.pelraro.ui.fragments.settings.application.ApplicationSettingsActivity
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingActivity
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortActivity
import ru.pelraro.ui.portal.MailPortalActivity
import ru.pelraro.ui.settings.AccountPhoneSettingsActivity
import ru.pelraro.ui.settings.DeleteAccountActivity
import ru.pelraro.ui.settings.FiltersSettingsActivity
import ru.pelraro.ui.settings.FoldersSettingsActivity
import ru.pelraro.ui.theme.ThemePickerActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.utils.Locator
import ru.pelraro.utils.NetworkUtils

/**
 * Holds no state, so every call makes a fresh navigator bound to the context it was given.
 */
object SettingsNavigator {
    fun openSecuritySettings(activity: Activity): Navigation = StartActivityNavigator(
        activity,
        SecuritySettingsActivity::class.java,
        SettingsNavigatorOpenSecuritySettingsClosure(activity)
    )

    /**
     * Starts the screen right away instead of returning a Navigation; the "deepling_settings_pin"
     * extra carries the value "settings/pin".
     */
    fun openApplicationSettingsWithPin(context: Context) {
        val intent = Intent(context, ApplicationSettingsActivity::class.java).apply {
            putExtra("deepling_settings_pin", "settings/pin")
        }
        // Android will not start an activity from a non-Activity context, such as the application
        // context, unless FLAG_ACTIVITY_NEW_TASK is set; an Activity context keeps the new screen
        // in its own task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun openSubscriptPreference(context: Context): Navigation = StartActivityNavigator(context, SubscriptPreferenceActivity::class.java)

    fun openSmartSort(activity: Activity): Navigation = StartActivityNavigator(activity, SmartSortActivity::class.java)

    fun openSoundSettings(activity: Activity): Navigation = StartActivityNavigator(
        activity, SoundSettingsActivity::class.java, SettingsNavigatorOpenSoundSettingsClosure(activity)
    )

    fun openThemePicker(context: Context): Navigation = StartActivityNavigator(context, ThemePickerActivity::class.java, SettingsNavigatorOpenThemePickerClosure(context))

    fun openThreadPreference(activity: Activity): Navigation = StartActivityNavigator(activity, ThreadPreferenceActivity::class.java)

    fun openAbout(activity: Activity): Navigation = StartActivityNavigator(activity, AboutActivity::class.java)

    fun openAccountAvatarAndNameActivity(context: Context): Navigation = StartActivityNavigator(context, AccountAvatarAndNameActivity::class.java) {
        trackSettingsItem(context, "name_and_avatar")
    }

    /**
     * The add-phone URL comes from the current configuration when this method is called, so a
     * later configuration change does not reach a Navigation that was already built.
     */
    fun openAddPhone(activity: Activity): Navigation = StartAuthorizedWevViewActivityNavigator(
        activity, ConfigurationRepository.from(activity).configuration.addPhoneUrl
    ) {
        trackSettingsItem(activity, "security_phone_settings")
    }

    fun openAdsSubscriptionsSettings(activity: Activity): Navigation = StartActivityNavigator(activity, SubscriptionsActivity::class.java) {
        trackSettingsItem(activity, "prefs_key_appearance_ads_subscriptions")
    }

    /**
     * Same as openApplicationSettingsWithPin but without the pin extra, so the settings screen
     * opens at its default place.
     */
    fun openApplicationSettings(context: Context) {
        val intent = Intent(context, ApplicationSettingsActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun openAuthType(activity: Activity): Navigation = StartActivityNavigator(activity, AuthTypePreferenceActivity::class.java) {
        trackSettingsItem(activity, "auth_type_change")
    }

    /**
     * The request code CHANGE_PASS_SUCCESS is set on the navigator by the chained setRequestCode
     * call, and that result is what becomes the returned Navigation.
     */
    fun openChangePassword(activity: Activity): Navigation = StartChangePassAuthorizedActivityNavigator(
        activity, activity.getString(R.string.change_password_url)
    ) {
        trackSettingsItem(activity, AccountSettingsPreference.CHANGE_PASSWORD.preferenceKey)
    }
        .setRequestCode(RequestCode.CHANGE_PASS_SUCCESS)

    /**
     * Checks the network only when navigate() runs, so a Navigation built offline still works once
     * the connection comes back.
     */
    fun openConsentManager(activity: Activity): Navigation = object : Navigation {
        override fun navigate() {
            val context = activity.applicationContext
            // With a network, the consent screen is opened even if consent was already given,
            // tagged with the source "InformationSettings"; without one, an error message asking
            // to restore the connection is shown and nothing opens.
            if (NetworkUtils.isNetworkAvailable(context)) {
                ConsentManager.getInstance(context).openConsentScreenForced("InformationSettings")
            } else {
                AppReporter.getInstance(context)
                    .createBuilder()
                    .withMessage(context.getString(R.string.mapp_restore_inet))
                    .asError()
                    .show()
            }
        }
    }

    /**
     * The extras key is read from a string resource and its value is "SMS"; openPhoneSettings
     * builds the same bundle.
     */
    fun openDeleteAccount(activity: Activity): Navigation = StartActivityNavigator(
        activity,
        DeleteAccountActivity::class.java,
        Bundle().apply { putString(activity.resources.getString(R.string.extra_visibility_controller), "SMS") }
    ) {
        trackSettingsItem(activity, "delete_account")
    }

    /**
     * FAQ clicks go to their own analytics event instead of the generic trackSettingsItem.
     */
    fun openFAQ(activity: Activity): Navigation = StartAuthorizedWevViewActivityNavigator(activity, activity.getString(R.string.faq_link)) {
        MailAppDependencies.analytics(activity).settingsFAQAction()
    }

    fun openFiltersSettings(activity: Activity): Navigation = StartActivityNavigator(activity, FiltersSettingsActivity::class.java) {
        trackSettingsItem(activity, "filters")
    }

    fun openFoldersSettings(activity: Activity): Navigation = StartActivityNavigator(
        activity, FoldersSettingsActivity::class.java, SettingsNavigatorOpenFoldersSettingsClosure(activity)
    )

    fun openGarage(activity: Activity): Navigation = StartAuthorizedWevViewActivityNavigator(
        activity, activity.getString(R.string.garage_url), SettingsNavigatorOpenGarageClosure(activity)
    )

    fun openHelp(activity: Activity): Navigation = StartAuthorizedWevViewActivityNavigator(
        activity, activity.getString(R.string.help_link), SettingsNavigatorOpenHelpClosure(activity)
    )

    fun openImapSettings(activity: Activity): Navigation = StartActivityNavigator(
        activity, SentMsgImapSettingsActivity::class.java, SettingsNavigatorOpenImapSettingsClosure(activity)
    )

    /**
     * The push preference default is on only when the permission is granted and the resource
     * default is true. For example, a denied POST_NOTIFICATIONS gives false even if
     * push_preference_default is true. The permission is checked once, when this method runs.
     */
    fun openNotifications(context: Context): Navigation {
        val pushEnable = Permission.POST_NOTIFICATIONS.isGranted(context)
        val extras = Bundle().apply {
            putString("extra_key", "push")
            putString("extra_title", context.getString(R.string.mapp_set_notif))
            putBoolean(
                "extra_default_value",
                pushEnable && context.resources.getBoolean(R.bool.push_preference_default)
            )
        }
        return StartActivityNavigator(context, PushSettingsActivity::class.java, extras, SettingsNavigatorOpenNotificationsClosure2(context))
    }

    fun openOauth(activity: Activity): Navigation = StartAuthorizedWevViewActivityNavigator(
        activity, activity.getString(R.string.oauth_url), SettingsNavigatorOpenOauthClosure(activity)
    )

    fun openPhoneSettings(context: Context): Navigation = StartActivityNavigator(
        context,
        AccountPhoneSettingsActivity::class.java,
        Bundle().apply { putString(context.resources.getString(R.string.extra_visibility_controller), "SMS") },
        SettingsNavigatorOpenPhoneSettingsClosure2(context)
    )

    fun openPrivacySettings(activity: Activity): Navigation = StartActivityNavigator(
        activity, PersonalDataProcessingActivity::class.java, SettingsNavigatorOpenPrivacySettingsClosure(activity)
    )

    /**
     * Every settings click is sent with false as the first argument, with the preference key as
     * the only thing that varies.
     */
    internal fun trackSettingsItem(context: Context, prefKey: String) {
        MailAppDependencies.analytics(context).clickSettingsItemAction(false, prefKey)
    }

    /**
     * A public wrapper around the internal trackSettingsItem, so callers outside this module can
     * send the same event.
     */
    fun trackSettingsItemFrom(context: Context, prefKey: String) = trackSettingsItem(context, prefKey)
    /**
     * Needs a FragmentActivity, not a plain Activity, unlike the other activity-based openers.
     */
    fun openRateApp(activity: FragmentActivity): Navigation = SettingsNavigatorOpenRateAppClosure(activity)

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can be passed in too.
     */
    fun openFeedback(context: Context): Navigation = object : Navigation {
        override fun navigate() {
            val intent = WriteActivity.createIntentForResource(context, R.string.action_feedback)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun openPinSettings(activity: Activity) : Navigation = SettingsNavigatorOpenPinSettingsClosure(activity)

    fun openRecoverySettings(context: Context): Navigation = StartAuthorizedWevViewActivityNavigator(
        context, context.getString(R.string.recovery_url), SettingsNavigatorOpenRecoverySettingsClosure(context)
    )

    fun openInstallCertificatesDialog(activity: Activity) : Navigation = SettingsNavigatorOpenInstallCertificatesDialogClosure(activity)

    fun openVKConnect(activity: Activity):Navigation = SettingsNavigatorOpenVKConnectClosure(activity)

    /**
     * The only opener that returns NavigationWithId instead of a plain Navigation.
     */
    fun shareToFriends(activity: Activity) : NavigationWithId = SettingsNavigatorShareToFriendsClosure(activity)

    /**
     * Applies the chosen dark theme setting and rebuilds the main screen so the change shows.
     */
    fun darkThemeApplyNew(activity: Activity): Navigation = object : Navigation {
        // LIGHT maps to "light" and DARK to "dark"; any other setting is reported as "system".
        private fun getThemeName(): String = when (DarkThemeUtils(activity).getSetting()) {
            DarkThemeUtils.DarkThemeSetting.LIGHT -> "light"
            DarkThemeUtils.DarkThemeSetting.DARK -> "dark"
            else -> "system"
        }

        override fun navigate() {
            // If approveAndApply returns false, nothing happens: no restart and no analytics
            // event.
            if (DarkThemeUtils(activity).approveAndApply()) {
                val portalManager = Locator.locate(activity, PortalManager::class.java)
                // Restart the main screen in a fresh task so the new theme takes effect
                val intent = Intent().apply {
                    // CLEAR_TASK works only together with NEW_TASK; with both set, the activities
                    // in the current task are finished before the main screen starts.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The main screen is MailPortalActivity when the portal is already loaded, and
                // SlideStackActivity otherwise.
                if (portalManager.isPortalLoaded) {
                    intent.setClass(activity, MailPortalActivity::class.java)
                } else {
                    intent.setClass(activity, SlideStackActivity::class.java)
                }
                // The theme is applied to the current activity before the restart intent is sent.
                DarkThemeUtils(activity).applyToActivity(activity)
                activity.startActivity(intent)
                // The theme name is read after approveAndApply has run, so analytics gets the
                // setting that was just applied.
                MailAppDependencies.analytics(activity).sendDarkThemeAnalytic(getThemeName())
            }
        }
    }

    fun openPortalAppsChooser(context: Context): Navigation = SettingsNavigatorOpenPortalAppsChooserClosure(context)
}
