/*
 * Implements the portal widget's mail callback. It answers account queries from CommonDataManager
 * and turns widget taps into activity launches. Every launch goes through the application context,
 * so each intent needs FLAG_ACTIVITY_NEW_TASK. FLAG_ACTIVITY_CLEAR_TOP is added too, so if the
 * target activity is already running in the task, the activities above it are closed.
 */
package ru.pelraro.logic.content.impl

import android.content.Context
import android.content.Intent
import com.fly.app.mail.R
import ru.pelraro.imageloader.AvatarUrlCreator
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.search.portalwidget.PortalWidgetMailAccountData
import ru.pelraro.search.portalwidget.PortalWidgetMailCallback
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.writemail.SharingActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.utils.Locator

class PortalWidgetMailCallbackImpl(
        private val applicationContext: Context,
        private val avatarUrlCreator: AvatarUrlCreator,
        private val dataManager: CommonDataManager
): PortalWidgetMailCallback {
    /**
     * Builds one widget entry per profile, in the order listProfiles returns them. The same login
     * keys the name, avatar, unread-count and removed-flag lookups.
     */
    override fun getAccounts(): List<PortalWidgetMailAccountData> = dataManager.listProfiles()
            .map {
                val account = it.login
                val fullName = dataManager.resolveFolderId(account)
                val avatarUrl = avatarUrlCreator.createUrlWithSize(account,
                        null,
                        applicationContext.resources.getDimensionPixelSize(R.dimen.default_avatar_size))
                PortalWidgetMailAccountData(
                        account,
                        fullName,
                        avatarUrl,
                        dataManager.getUnreadCount(account),
                        dataManager.isAccountRemoved(account)
                )
            }

    override fun openAccountMail(accountLogin: String) {
        // The intent comes from Navigator for the open-messages-folder action string, not from an
        // explicit activity class.
        Locator.from(applicationContext)
                .locate(Navigator::class.java)
                .createIntentFromResId(R.string.action_open_messages_folder)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The widget's chosen login travels in the "account" extra.
                    putExtra("account", accountLogin)
                }
                .also { applicationContext.startActivity(it) }
    }

    override fun logMessage(log: String) {
        // Widget errors are reported under the WidgetAsserter tag. Each report combines the given
        // text with a log description built from the application context.
        Assertions.forTag(applicationContext, "WidgetAsserter")
                .report("Catch error in widget",
                        Descriptions.composite(Descriptions.constant(log), Descriptions.logDescription(applicationContext)))
    }

    override fun onNewEmailClicked() {
        // Opens the compose screen from the new-mail action resource, with CATEGORY_DEFAULT added
        // alongside the launch flags.
        WriteActivity.createIntentForResource(applicationContext, R.string.action_new_mail)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .also {
                    applicationContext.startActivity(it)
                }
    }

    override fun onMailToMyselfClicked() {
        // Builds an ACTION_SEND intent, but setClass sends it explicitly to SharingActivity.
        WriteActivity.createIntentForAction(applicationContext, Intent.ACTION_SEND)
                .setClass(applicationContext, SharingActivity::class.java)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .also {
                    // Prefills the recipient with the current mailbox profile's login. It is
                    // wrapped in a one-element array because EXTRA_EMAIL expects an array of
                    // addresses.
                    it.putExtra(Intent.EXTRA_EMAIL, arrayOf(dataManager.getMailboxContext().getProfile().login))
                    WriteActivity.putWayToOpenExtra(it, WayToOpenNewEmail.OTHER)
                    applicationContext.startActivity(it)
                }
    }

    override fun onSignInClicked() {
        // Launches SplashScreenActivity explicitly with no extras attached.
        Intent(applicationContext, SplashScreenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .also {
                    applicationContext.startActivity(it)
                }
    }

}
