/*
 * Carries out the portal's mail actions by sending each call down one of three paths. Most
 * settings screens come from SettingsNavigator. Other screens are started directly as activity
 * classes. Subscriptions and payments navigate to a URL. Both URLs come from the Configuration
 * fetched when this object is built. The DataManager supplies the token attached to each URL
 * navigation. Apart from these two objects and the context, calls share no state and may come in
 * any order.
 */
package ru.pelraro.ui.portal

import android.app.Activity
import android.content.Context
import android.content.Intent
import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.logic.navigation.executor.ContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.portal.features.MailFeature
import ru.pelraro.ui.auth.MailRuLoginActivity
import ru.pelraro.ui.fragments.settings.appearance.AppearanceSettingsActivity
import ru.pelraro.ui.fragments.settings.cloud.CloudSettingsActivity
import ru.pelraro.ui.fragments.settings.information.InformationSettingsActivity
import ru.pelraro.ui.fragments.settings.mailbox.MailSettingsActivity
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator
import ru.pelraro.ui.fragments.settings.personaldata.PersonalDataSettingsActivity
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsActivity
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.utils.Locator

class MailFeatureImpl(private val context: Context) : MailFeature {
    /**
     * Fetched once at construction and reused by openManageSubscriptions and openPayments.
     */
    private val configuration: Configuration = ConfigurationRepository.from(context).configuration
    private val dataManager: DataManager = CommonDataManager.from(context)

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the start also works when the held context is not an
     * Activity, such as an application context.
     */
    private fun startActivityOfClass(activityClass: Class<out Activity>) {
        context.startActivity(Intent(context, activityClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun navigateToUrl(url: String) {
        // A new executor is built on each call from the application context, so the pending action
        // does not keep the caller's context alive. The token goes into its extras under
        // account_login before navigation starts.
        val executor: ContextExecutor<Context> = AppContextExecutor(context.applicationContext)
        executor.extras.putString("account_login", dataManager.lastSyncToken)
        // The Navigator is looked up through Locator. The navigate result is observed on the
        // main-thread scheduler, and PendingActionObserver hands it to the executor.
        Locator.from(context).locate(Navigator::class.java)
                .navigate(url)
                .observe(Schedulers.mainThread(), PendingActionObserver(executor))
    }

    override fun openNotificationSettings() {
        SettingsNavigator.openNotifications(context).navigate()
    }

    override fun openThemePicker() {
        SettingsNavigator.openThemePicker(context).navigate()
    }

    override fun openFeedback() {
        SettingsNavigator.openFeedback(context).navigate()
    }

    override fun openNewEmail() = startActivityOfClass(WriteActivity::class.java)

    override fun openSmartSort() = startActivityOfClass(SmartSortActivity::class.java)

    override fun openPersonalData() = startActivityOfClass(PersonalDataSettingsActivity::class.java)

    override fun openAccountAvatarAndName() {
        SettingsNavigator.openAccountAvatarAndNameActivity(context).navigate()
    }

    override fun openPortalAppsChooser() {
        SettingsNavigator.openPortalAppsChooser(context).navigate()
    }

    override fun openCalls() {
        CallsActivity.start(context)
    }

    override fun openSecuritySettings() = startActivityOfClass(SecuritySettingsActivity::class.java)

    override fun openInfo() = startActivityOfClass(InformationSettingsActivity::class.java)

    override fun openAppSettings() {
        SettingsNavigator.openApplicationSettings(context)
    }

    override fun openPhoneSettings() {
        SettingsNavigator.openPhoneSettings(context).navigate()
    }

    /**
     * The address comes from the configuration, so a changed value there changes where this opens.
     */
    override fun openManageSubscriptions() = navigateToUrl(configuration.getManageSubscriptionUrl())

    override fun openAddAccount() = startActivityOfClass(MailRuLoginActivity::class.java)

    override fun openRecoverySettings() {
        SettingsNavigator.openRecoverySettings(context).navigate()
    }

    override fun openCloudSettings() = startActivityOfClass(CloudSettingsActivity::class.java)

    /**
     * Uses the url field of the payment center settings held in the configuration.
     */
    override fun openPayments() = navigateToUrl(configuration.getPaymentCenterSettings().url)

    override fun openSubscriptPreference() {
        SettingsNavigator.openSubscriptPreference(context).navigate()
    }

    override fun openSettingsPin() {
        SettingsNavigator.openApplicationSettingsWithPin(context)
    }

    override fun openMailSettings() {
        startActivityOfClass(MailSettingsActivity::class.java)
    }

    override fun openAppearanceSettings() {
        startActivityOfClass(AppearanceSettingsActivity::class.java)
    }
}
