/*
 * Receives the broadcasts fired by the widget's buttons and dispatches them by action: to
 * analytics events, to the mail callback from PortalWidget, to an immediate refresh through the
 * update scheduler, or to advancing the account list. Actions it does not recognise go to
 * WidgetIntentHelper, which handles the open-URL broadcasts. The companion builds the pending
 * intents that send each of these actions back to this receiver, with a distinct request code per
 * action. Account clicks also carry login, position, count and unread extras written by
 * putAccountExtras.
 */
package ru.pelraro.search.portalwidget.widget

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.search.portalwidget.PortalWidget
import ru.pelraro.search.portalwidget.util.createWidgetMailNavigationHelper
import ru.pelraro.search.portalwidget.util.getWidgetUpdateScheduler
import ru.pelraro.search.portalwidget.util.WidgetIntentHelper
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "PortalWidgetActionsReceiver")
class PortalWidgetActionsReceiver : BroadcastReceiver() {
    /**
     * Created on the first show-next broadcast this instance receives, then reused for later ones.
     */
    private var navigationHelper: WidgetMailNavigationHelper? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Each action string here must match the one its create…PendingIntent factory below puts
        // on the intent.
        when (intent.action) {
            "action_account_click" -> {
                trackAccountClicked(intent)
                // The account id extra is passed on as the login; without it, only the click is
                // tracked.
                intent.getStringExtra("extra_account_id")?.let { accountLogin ->
                    PortalWidget.getMailCallback()?.openAccountMail(accountLogin)
                }
            }
            "action_retry_load_data" -> {
                PortalWidget.getAnalytics()?.onReloadDataClicked()
                getWidgetUpdateScheduler().updateNow(context)
            }
            "action_accounts_show_next" -> {
                val helper = navigationHelper ?: createWidgetMailNavigationHelper(context).also {
                    navigationHelper = it
                }
                helper.showNextAccount()
            }
            "action_sign_in" -> {
                PortalWidget.getAnalytics()?.onSignInClicked()
                PortalWidget.getMailCallback()?.onSignInClicked()
            }
            "action_letter_to_myself" -> {
                PortalWidget.getAnalytics()?.onMailToMyselfClicked()
                PortalWidget.getMailCallback()?.onMailToMyselfClicked()
            }
            "action_force_update_data" -> {
                getWidgetUpdateScheduler().updateNow(context)
            }
            "action_new_letter" -> {
                PortalWidget.getAnalytics()?.onNewEmailClicked()
                PortalWidget.getMailCallback()?.onNewEmailClicked()
            }
            else -> {
                // Every other action goes here, including the open-URL one from
                // WidgetIntentHelper; the false result it returns for unrelated actions is
                // ignored.
                WidgetIntentHelper.handleOpenUrlIntent(context, intent)
            }
        }
    }

    /**
     * Extras that are missing are reported as 0.
     */
    private fun trackAccountClicked(intent: Intent) {
        PortalWidget.getAnalytics()?.onAccountClicked(
            intent.getIntExtra("extra_unread_count", 0),
            intent.getIntExtra("extra_account_position", 0),
            intent.getIntExtra("extra_accounts_count", 0)
        )
    }

    companion object {
        private val log = Log.getLog(PortalWidgetActionsReceiver::class.java)

        private fun createActionIntent(context: Context, action: String) =
            Intent(context, PortalWidgetActionsReceiver::class.java).apply {
                this.action = action
            }

        /**
         * Writes the keys that onReceive and trackAccountClicked read, and returns the same
         * intent. That lets it serve as the body of a fillExtra lambda, for example {
         * putAccountExtras(this, login, 3, 5, 0) } for account position 0 of 3 accounts with 5
         * unread.
         */
        fun putAccountExtras(
            intent: Intent,
            login: String,
            accountsCount: Int,
            unreadCount: Int,
            accountPosition: Int
        ) = intent.apply {
            putExtras(Bundle().apply {
                putString("extra_account_id", login)
                putInt("extra_accounts_count", accountsCount)
                putInt("extra_unread_count", unreadCount)
                putInt("extra_account_position", accountPosition)
            })
        }

        private fun createPendingIntent(
            context: Context,
            action: String,
            requestCode: Int,
            fillExtra: (Intent.() -> Intent)? = null
        ): PendingIntent? {
            log.i("Creating pending intent for action")
            val intent = createActionIntent(context, action)
            // The Intent the lambda returns is discarded, so the lambda has to modify the receiver
            // intent in place to have any effect.
            fillExtra?.invoke(intent)
            return try {
                // Passes true to getMutabilityFlag, unlike the open-URL intents in
                // WidgetIntentHelper.
                PendingIntentCreator.createBroadcastIntent(
                    context,
                    requestCode,
                    intent,
                    PendingIntentUtils.getMutabilityFlag(true)
                )
            } catch (exception: SecurityException) {
                // A SecurityException is logged and reported to analytics and the asserter, and
                // the factory returns null.
                log.e("Failed to create pending intent", exception)
                PortalWidget.getAnalytics()?.onCreatePendingIntentSecurityException("for action")
                PortalWidget.getAsserter()?.fail(
                    "WidgetPendingIntentForActionSecurityException",
                    "Creating pending intent for action failed",
                    exception,
                    true)
                null
            }
        }

        /**
         * This is the only factory that accepts fillExtra; each factory has its own request code
         * in the 333–340 range.
         */
        fun createAccountClickPendingIntent(context: Context, fillExtra: (Intent.() -> Intent)? = null) =
            createPendingIntent(context, "action_account_click", 338, fillExtra)

        fun createForceUpdatePendingIntent(context: Context) =
            createPendingIntent(context, "action_force_update_data", 340)

        fun createMailToMyselfPendingIntent(context: Context) =
            createPendingIntent(context, "action_letter_to_myself", 336)

        fun createShowNextPendingIntent(context: Context) =
            createPendingIntent(context, "action_accounts_show_next", 333)

        fun createNewLetterPendingIntent(context: Context) =
            createPendingIntent(context, "action_new_letter", 335)

        fun createRetryLoadPendingIntent(context: Context) =
            createPendingIntent(context, "action_retry_load_data", 339)

        fun createSignInPendingIntent(context: Context) =
            createPendingIntent(context, "action_sign_in", 337)
    }
}
