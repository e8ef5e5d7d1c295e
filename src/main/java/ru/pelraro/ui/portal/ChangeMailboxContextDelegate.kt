/*
 * Reads the activity's launching intent and turns it into a profile login and an optional folder
 * id for openProfileFolder. Push intents are checked first and clear their notifications before
 * the profile step; then the open-messages-folder action; then the change-account flag. An
 * AccessibilityException from openProfileFolder is thrown on to the caller of handleIntent.
 */
package ru.pelraro.ui.portal

import android.app.Activity
import android.content.Intent
import com.fly.app.mail.R
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.util.push.ClearNotificationParams
import ru.pelraro.util.push.NotificationHandler

internal class ChangeMailboxContextDelegate(private val activity: Activity, private val dataManager: DataManager) {

    /**
     * Throws AccessibilityException when findProfileByLogin finds nothing; otherwise passes the
     * profile to removeProfile and, only when folderId is non-null, calls deleteFolderById.
     */
    @Throws(AccessibilityException::class)
    private fun openProfileFolder(profileId: String, folderId: Long?) {
        val profile = dataManager.findProfileByLogin(profileId)
        if (profile == null) {
            throw AccessibilityException()
        }
        dataManager.removeProfile(profile)
        if (folderId != null) {
            dataManager.foldersManager.deleteFolderById(folderId)
        }
    }

    /**
     * Error pushes clear the error notification for the profile_id extra. Other pushes clear
     * notifications for the header info's account name, and nothing is cleared when the header
     * info is absent.
     */
    private fun clearPushNotifications() {
        val intent = activity.intent
        if (isErrorPush()) {
            val profileId = intent.getStringExtra("profile_id")
            val notificationHandler = NotificationHandler.from(activity)
            notificationHandler.clearErrorNotification(profileId!!)
        } else {
            val info = getHeaderInfo()
            if (info != null) {
                val builder = ClearNotificationParams.Builder(info.accountName)
                val notificationHandler = NotificationHandler.from(activity)
                notificationHandler.clearNotification(builder.build())
            }
        }
    }

    /**
     * True only when the intent's action equals the action_open_messages_folder string resource.
     */
    private fun isOpenMessagesFolderAction(intent: Intent?) = intent != null && intent.action != null &&
            intent.action == activity.getString(R.string.action_open_messages_folder)

    @Throws(AccessibilityException::class)
    fun handleIntent() {
        val intent = activity.intent
        if (BaseMailActivity.isPushMessageIntent(activity, intent)) {
            clearPushNotifications()
            if (isErrorPush()) {
                val profileId = intent.getStringExtra("profile_id")
                // A missing folder_id extra gives 0, which is still passed on as a non-null id.
                val folderId = intent.getLongExtra("folder_id", 0)
                if (profileId != null) {
                    openProfileFolder(profileId, folderId)
                }
            } else {
                // A non-error push with no header info goes through no profile step.
                val info = getHeaderInfo()
                if (info != null) {
                    val accountName = info.accountName
                    val folderId = info.folderId
                    openProfileFolder(accountName, folderId)
                }
            }
        } else {
            val openMessagesAction = isOpenMessagesFolderAction(intent)
            if (openMessagesAction) {
                val extras = intent.extras
                val account = extras?.getString("account")
                // Bundle.getLong returns 0 when folder_id is absent.
                if (extras != null && extras.containsKey("account") && account != null) {
                    openProfileFolder(account, extras.getLong("folder_id"))
                }
            } else if (isChangeAccountRequested()){
                val profileId = intent.getStringExtra("account_login")
                if (profileId != null) {
                    // The change-account path passes no folder, so only the profile step runs.
                    openProfileFolder(profileId, null)
                }
            }
        }
    }

    /**
     * These helpers read activity.intent each time they are called, so a replaced intent is seen.
     */
    private fun isErrorPush() = activity.intent.getBooleanExtra("error_push", false)

    private fun getHeaderInfo(): HeaderInfo? =
        activity.intent.getParcelableExtra("extra_mail_header_info")

    private fun isChangeAccountRequested() = activity.intent.getBooleanExtra("extra_change_account", false)
}
