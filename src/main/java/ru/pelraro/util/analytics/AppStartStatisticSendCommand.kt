/*
 * Gathers a snapshot of app and device state at launch and sends it as one app launch statistic
 * through MailAppDependencies analytics. As a Command, selectCodeExecutor puts it on the single
 * "FILE_IO" executor, and onExecute calls sendStatistics, which evaluates each getter in turn and
 * passes the results positionally to sendAppLaunchStat. The values come from the profile list and
 * primary profile, static checks on settings screens, permissions, widgets, notification settings
 * and the AccountManagerAnalyticsCollector map. Several are turned into strings such as "true",
 * "on" or "Portrait" before sending.
 */
package ru.pelraro.util.analytics

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import ru.pelraro.addressbook.backup.SystemContactsBackuperFactory
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.util.DomainUtils
import ru.pelraro.calendar.widget.CalendarWidget
import ru.pelraro.calleridentification.CallerIdentification
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.portal.PortalManager
import ru.pelraro.search.portalwidget.PortalWidget
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity
import ru.pelraro.ui.settings.ProtectionSettingsActivity
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.utils.Locator
import ru.pelraro.utils.isPackageAvailable

class AppStartStatisticSendCommand(
    private val context: Context,
    private val callerIdentification: CallerIdentification) :
    Command<Unit, CommandStatus<Unit>>(null) {

    /**
     * Resolved once at construction, so every getter reads profiles from the same
     * CommonDataManager instance.
     */
    private val dataManager: DataManager = Locator.from(context).locate(CommonDataManager::class.java)

    private fun isContactsBackupEnabled(): Boolean {
        return Locator.locate(context, SystemContactsBackuperFactory::class.java)
            .create()
            .isBackupEnabled()
    }

    /**
     * Without a primary profile this reports "false"; otherwise it reports that profile's meta
     * thread option as "true" or "false".
     */
    private fun getPrimaryThreadPreference(): String {
        val primaryProfile = dataManager.mailboxContext.profile
        val isMetaEnabled = primaryProfile?.let {
            ThreadPreferenceActivity.isMetaThreadOptionEnabled(context, it)
        } ?: false
        return isMetaEnabled.toString()
    }

    private fun isPortalEnabled(): Boolean {
        return Locator.from(context)
            .locate(PortalManager::class.java)
            .isPortalLoaded
    }

    // Yields true if any account has threads enabled, false when there are none
    private fun isThreadPreferenceOnAnyAccount(): Boolean {
        // Yields true if any account has threads enabled, false when there are none.
        return dataManager.listProfiles().any {
            ThreadPreferenceActivity.isThreadsEnabled(context, it)
        }
    }

    /**
     * Same pattern as getPrimaryThreadPreference, but for the to-myself option of the primary
     * profile.
     */
    private fun getSecondaryThreadPreference(): String {
        val primaryProfile = dataManager.mailboxContext.profile
        val isToMyselfEnabled = primaryProfile?.let {
            ThreadPreferenceActivity.isToMyselfEnabled(context, it)
        } ?: false
        return isToMyselfEnabled.toString()
    }

    /**
     * The argument order must match the parameters of sendAppLaunchStat; many neighbouring values
     * share a type, Boolean or String, so a swap would still compile and send values under the
     * wrong fields.
     */
    private fun sendStatistics() {
        MailAppDependencies.analytics(context).sendAppLaunchStat(
            getOrientationName(),
            getAccountCount(),
            getAccountDomains(),
            isThreadPreferenceOnAnyAccount(),
            getNotificationsEnabled(),
            getSettingsToggleState(),
            getPrimaryThreadPreference(),
            getSecondaryThreadPreference(),
            isPhoneStatePermissionGranted(),
            isContactsPermissionGranted(),
            isPackageNameValid(),
            getLaunchType(),
            getDarkThemeSetting(),
            PortalWidget.hasInstalledWidgets(context),
            isContactsBackupEnabled(),
            isCallerIdentificationEnabled(),
            isPortalEnabled(),
            isProtectionEnabled(),
            BaseSettingsActivity.isGridsWithNotificationEnabled(context),
            BaseSettingsActivity.isBubbleNotificationEnabled(context),
            AccountManagerAnalyticsCollector(context).collect(),
            CalendarWidget.getWidgetState(context),
            AccessibilityUtils.buildInclusiveSettings(context))
    }

    /**
     * Domains are joined in profile order with no deduplication, so two accounts on one domain
     * list it twice, and no profiles give an empty string.
     */
    private fun getAccountDomains(): String {
        return dataManager.listProfiles().joinToString(",") { profile ->
            DomainUtils.getDomain(profile.login)
        }
    }

    /**
     * An explicit light or dark choice is reported as is; any other setting reports whether the
     * system dark mode is on right now.
     */
    private fun getDarkThemeSetting(): String {
        val darkThemeUtils = DarkThemeUtils(context)
        val darkModeEnabled = DarkThemeUtils.isSystemDarkModeEnabled(context)
        val result = when(darkThemeUtils.getSetting()) {
            DarkThemeUtils.DarkThemeSetting.LIGHT -> "light"
            DarkThemeUtils.DarkThemeSetting.DARK -> "dark"
            else -> if (darkModeEnabled) "systemActive" else "systemInactive"
        }
        return result
    }

    fun getNotificationsEnabled(): String {
        // Before Android N the literal string "null" is sent instead of "true" or "false".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat.from(context).areNotificationsEnabled().toString()
        } else {
            "null"
        }
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        // Every run of this command goes to the executor named "FILE_IO", so the reads in
        // sendStatistics happen there.
        return selector.getSingleCommandExecutor("FILE_IO")
    }

    override fun onExecute(selector: ExecutorSelector): CommandStatus<Unit> {
        sendStatistics()
        // Returns OK after sending; an exception thrown by any getter escapes onExecute instead.
        return CommandStatus.OK()
    }

    private fun isCallerIdentificationEnabled(): Boolean {
        return callerIdentification.isEnabled
    }

    private fun isProtectionEnabled(): Boolean {
        return ProtectionSettingsActivity.isPinEnabled(context)
    }

    private fun isContactsPermissionGranted(): Boolean {
        return Permission.READ_CONTACTS.isGranted(context)
    }

    private fun isPhoneStatePermissionGranted(): Boolean {
        return Permission.READ_PHONE_STATE.isGranted(context)
    }

    private fun getAccountCount(): Int{
        return dataManager.listProfiles().size
    }

    private fun getLaunchType(): String {
        // The shown code always reports "new".
        return "new"
    }

    private fun getOrientationName(): String {
        val config = context.resources.configuration
        // Any orientation other than portrait, including an undefined one, is reported as
        // "Landscape".
        return if (config.orientation == Configuration.ORIENTATION_PORTRAIT) "Portrait" else "Landscape"
    }

    private fun getSettingsToggleState(): String {
        val isToggleOn = BaseSettingsActivity.isPushEnabled(context)
        // Maps the push setting to "on" or "off".
        return if (isToggleOn) "on" else "off"
    }

    /**
     * Checks the app's own package name through isPackageAvailable.
     */
    private fun isPackageNameValid(): Boolean {
        val packageName = context.packageName
        return context.isPackageAvailable(packageName)
    }
}
