/*
 * Sends a one-time app-start statistic during application setup and retries it after connectivity
 * returns, keeping its state in the default shared preferences. setUp sends only if the sent flag
 * is unset and the retry counter is below the limit. The command result reaches SendResultObserver
 * on the immediate scheduler. Success sets the sent flag; a non-OK status, cancellation or
 * exception reports an error and calls scheduleRetry. scheduleRetry raises the counter and, if
 * sending is still allowed, registers a connectivity receiver that sends again on the first
 * non-NONE network state.
 */
package ru.pelraro.setup

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.server.SendAppStartCommand
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.util.analytics.AppStartAnalyticsDelegate
import ru.pelraro.util.network_state.NetworkStateReceiver
import ru.pelraro.utils.Locator
import ru.pelraro.utils.safeutils.ContextUtil

class SetUpAppStart : SetUp {

    companion object {
        private const val SEND_APP_START_PREF = "send_app_start_stat"
        private const val SEND_APP_START_RETRIES_PREF = "send_app_start_start_retries"
        /**
         * The counter persists across launches and starts at 0, so failures take it to 1 and 2
         * with retries still allowed, and the third failure reaches 3 and ends all attempts until
         * the preferences are cleared.
         */
        private const val MAX_RETRIES = 3
    }

    /**
     * These are assigned only in setUp, so every other method and both inner classes assume setUp
     * ran first.
     */
    private lateinit var prefs: SharedPreferences
    private lateinit var context: Context
    private lateinit var analytics: AppStartAnalyticsDelegate

    override fun setUp(app: MailApplication) {
        this.context = app
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        analytics = AppStartAnalyticsDelegate(context)
        if (shouldSendAppStart()) {
            analytics.reportStartSending(AppStartAnalyticsDelegate.SendReason.INITIAL)
            sendAppStart()
        } else {
            analytics.reportNotSent()
        }
    }

    private fun sendAppStart() {
        SendAppStartCommand(context).execute(Locator.locate(context, RequestArbiter::class.java))
            .observe(Schedulers.immediate(), SendResultObserver())
    }

    // Waits for a network connection to retry, unless the retry limit is reached
    private fun scheduleRetry() {
        // The counter is raised before the check so the failed attempt counts: with the counter at
        // 2 it becomes 3, the check fails and RETRY_LIMIT is reported.
        incrementRetryCount()
        if (shouldSendAppStart()) {
            ContextUtil.createInitiator(context).registerReceiver(
                GoodNetworkStateReceiver(context),
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            ).execute()
        } else {
            analytics.reportError(AppStartAnalyticsDelegate.ErrorReason.RETRY_LIMIT)
        }
    }

    private fun incrementRetryCount() {
        prefs.edit()
            .putInt(SEND_APP_START_RETRIES_PREF, prefs.getInt(SEND_APP_START_RETRIES_PREF, 0) + 1)
            .apply()
    }

    private fun shouldSendAppStart() =
        !prefs.getBoolean(SEND_APP_START_PREF, false) && (prefs.getInt(SEND_APP_START_RETRIES_PREF, 0) < MAX_RETRIES)

    private fun markStatSent() {
        prefs.edit().putBoolean(SEND_APP_START_PREF, true).apply()
    }

    private inner class SendResultObserver : ObservableFuture.Observer<CommandStatus<*>> {
        override fun onDone(result: CommandStatus<*>?) {
            if (result is CommandStatus.OK<*>) {
                markStatSent()
                analytics.reportStartSent()
            } else {
                analytics.reportError(AppStartAnalyticsDelegate.ErrorReason.ERROR)
                scheduleRetry()
            }
        }

        override fun onCancelled() {
            analytics.reportError(AppStartAnalyticsDelegate.ErrorReason.CANCELLED)
            scheduleRetry()
        }

        override fun onError(exception: Exception?) {
            analytics.reportError(AppStartAnalyticsDelegate.ErrorReason.EXCEPTION)
            scheduleRetry()
        }

    }

    private inner class GoodNetworkStateReceiver(context: Context) : NetworkStateReceiver(context) {

        override fun onNetworkStateChanged(state: NetworkStateReceiver.NetworkState) {
            // The receiver unregisters itself before resending, so later connectivity changes
            // can't start a second send for the same retry.
            if (state !== NetworkStateReceiver.NetworkState.NONE) {
                ContextUtil.createInitiator(this@SetUpAppStart.context).unregisterReceiver(this).execute()
                analytics.reportStartSending(AppStartAnalyticsDelegate.SendReason.RETRY)
                sendAppStart()
            }
        }
    }

}
