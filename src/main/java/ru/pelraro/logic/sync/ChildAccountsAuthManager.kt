/*
 * Runs authorization for child accounts when parental control is enabled and its sync interval has
 * passed, or when it was requested explicitly. startAuth launches AuthChildAccountsCmd, and
 * ChildAuthStatusObserver receives the result on the main thread. The observer splits that result
 * into bundles to authorize and profiles to log out. Logout runs first; its completion callback
 * then passes each bundle to the auth delegate, clears the running flag, calls any completion
 * listener and stores the sync time. If the activity is gone when the result arrives, the data is
 * cached and finished on the next tryAuthChildAccounts call.
 */
package ru.pelraro.logic.sync

import android.app.Activity
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.auth.BaseAuthDelegate
import ru.pelraro.logic.cmd.AuthChildAccountsCmd
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.CastUtils
import ru.pelraro.utils.Locator

/**
 * This class is responsible for authorization in parental control accounts.
 * [tryAuthChildAccounts] - starts auth if it is due or was requested by [scheduleAuth]
 * [scheduleAuth] - request later auth attempt (forces the auth on the next [tryAuthChildAccounts])
 */
@LogConfig(logLevel = Level.D, logTag = "ChildAccountsAuthManager")
class ChildAccountsAuthManager(private val context: Context) {
    private val dataManager = CommonDataManager.getInstance(context)
    private val authDelegate: BaseAuthDelegate<Activity> = BaseAuthDelegate()
    /**
     * Re-read from the repository on every access. syncHelper, by contrast, takes the interval
     * only once, at construction.
     */
    private val parentalControlConfig: Configuration.ParentalControlConfig get() = ConfigurationRepository.from(context).configuration.getParentalControlConfig()
    private val syncHelper = SyncHelper(context, parentalControlConfig.getSyncIntervalMinutes())
    /**
     * Set on the first due attempt and never cleared. Interval-based auth therefore runs once per
     * instance, and later runs need scheduleAuth.
     */
    private var authAttempted: Boolean = false
    private var pendingAuth: Boolean = false
    /**
     * Stops startAuth from launching a second command while one is in flight. resetAuthAndNotify
     * clears it.
     */
    private var authRunning: Boolean = false
    private var completeListener: CompleteListener? = null
    /**
     * Holds a result whose activity was collected before the result arrived. The next
     * tryAuthChildAccounts call consumes it and sets it back to null.
     */
    private var cachedSyncData: SyncData? = null

    fun scheduleAuth() {
        // While parental control is disabled, a request is dropped rather than kept for later.
        if (parentalControlConfig.isEnabled()) {
            pendingAuth = true
        }
    }

    fun tryAuthChildAccounts(activity: Activity) {
        log.d("tryAuthChildAccounts")
        // && binds before ||, so the test reads (!authAttempted && isAuthDue()) || pendingAuth.
        // After the first attempt, only a pending request starts auth.
        if (!authAttempted && isAuthDue() || pendingAuth) {
            authAttempted = true
            pendingAuth = false
            startAuth(activity)
        } else {
            // When nothing is due, the running flag is cleared and the listener is notified
            // immediately.
            resetAuthAndNotify()
        }

        // Runs after the decision above, so cached data from an earlier command is finished even
        // when no new auth starts.
        cachedSyncData?.run {
            log.d("Finish child auth from cache.")
            logoutAccounts(authData, logoutData, activity)
            cachedSyncData = null
        }
    }

    private fun startAuth(activity: Activity) {
        if (authRunning) {
            log.d("Auth child accounts is currently running.")
            return
        }
        authRunning = true
        AuthChildAccountsCmd(context)
            .execute(Locator.locate(context, RequestArbiter::class.java))
            .observe(Schedulers.mainThread(),
                     ChildAuthStatusObserver(activity))
        log.d("Auth child accounts requested.")
    }

    private fun resetAuthAndNotify() {
        authRunning = false
        completeListener?.onCompleted()
    }

    private fun isAuthDue(): Boolean {
        return parentalControlConfig.isEnabled() && syncHelper.isSyncDue()
    }

    private fun logoutAccounts(
        authData: List<Bundle>,
        logoutData: List<MailboxProfile>,
        activity: Activity
    ) {
            // authorizeAccounts runs only in the completion callback, so every logout finishes
            // before any authorization. The activity is passed as each listener only if it
            // implements that interface; otherwise null is passed.
            dataManager.logoutContexts(logoutData.map { BaseMailboxContext(it) },
                                       CastUtils.castOrNull(activity, DataManager.LogoutLastAccountListener::class.java),
                                       CastUtils.castOrNull(activity, DataManager.LogoutAccountAsyncListener::class.java)) {
                authorizeAccounts(authData, activity)
            }
    }

    private fun authorizeAccounts(
        authData: List<Bundle>,
        activity: Activity
    ) {
        authData.forEach { authDelegate.onAuthSucceeded(activity, it) }
        resetAuthAndNotify()
        log.d("Auth child accounts finished.")
        // The time is stored only after a completed authorization. A failed or cancelled run
        // leaves isSyncDue true.
        syncHelper.markSynced()
    }

    inner class ChildAuthStatusObserver<T : Activity>(activity: T) : SuccessObserver<Any>() {

        /**
         * Held weakly so a pending command does not keep the activity alive. A null on delivery
         * sends the result to cachedSyncData.
         */
        private val activityRef = WeakReference(activity)

        override fun onDone(commandResult: Any?) {
            val activity = activityRef.get()
            when (commandResult) {
                is CommandStatus.OK<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val result = commandResult.data as List<Bundle>
                    // Each result bundle may carry AUTH_DATA bundles and a LOGOUT_ACCOUNTS profile
                    // list. A missing or mistyped entry adds nothing to the flattened lists.
                    val authData = result.flatMap {
                        it.getParcelableArrayList<Bundle>("AUTH_DATA")
                            .orEmpty()
                    }
                    val logoutData = result.flatMap {
                        it.getSerializable("LOGOUT_ACCOUNTS") as? List<MailboxProfile> ?: emptyList()
                    }
                    log.d(" activity == " + activity?.javaClass)
                    when(activity) {
                        null -> {
                            cachedSyncData = SyncData(authData, logoutData)
                            log.d("Error while child account auth: activity == $activity. Cache sync data, will try to finish later in session.")
                        }
                        else -> logoutAccounts(authData, logoutData, activity)
                    }
                }
                else -> {
                    // Any status other than OK ends the run without storing a sync time.
                    log.d("Error while child account auth: result is ${commandResult?.javaClass}")
                    resetAuthAndNotify()
                }
            }
        }

        override fun onError(exception: Exception?) {
            super.onError(exception)
            log.d("Error while child account auth: ${exception}")
            resetAuthAndNotify()
        }

        override fun onCancelled() {
            super.onCancelled()
            log.d("Child account auth canceled")
            resetAuthAndNotify()
        }
    }

    private class SyncHelper(context: Context,
                             private val intervalMinutes: Long) {
        private val prefs = context.getSharedPreferences(PARENTAL_ACCOUNTS_AUTH_SYNC_PREF_NAME, Context.MODE_PRIVATE)
        /**
         * The same string serves as both the preferences file name and the key. A missing value
         * reads as 0, so the first check is always due.
         */
        private var lastSyncTime: Long = prefs.getLong(PARENTAL_ACCOUNTS_AUTH_SYNC_PREF_NAME, 0)

        fun markSynced() {
            lastSyncTime = System.currentTimeMillis()
            prefs.edit().putLong(PARENTAL_ACCOUNTS_AUTH_SYNC_PREF_NAME, lastSyncTime).apply()
        }

        /**
         * Example: with lastSyncTime at 10:00 and an interval of 30, the limit is 1,800,000 ms. At
         * 10:29 auth is not due; at 10:30 it is.
         */
        fun isSyncDue(): Boolean =
            System.currentTimeMillis() - lastSyncTime >= TimeUnit.MINUTES.toMillis(intervalMinutes)

        private companion object {
            const val PARENTAL_ACCOUNTS_AUTH_SYNC_PREF_NAME = "PARENTAL_ACCOUNTS_AUTH_SYNC_PREF_NAME"
        }
    }

    data class SyncData(val authData: List<Bundle>,
                        val logoutData: List<MailboxProfile>)

    interface CompleteListener {
        fun onCompleted()
    }

    companion object {
        private val log = Log.getLog(ChildAccountsAuthManager::class.java)

        @JvmStatic
        fun get(context: Context): ChildAccountsAuthManager = Locator.from(context).locate(ChildAccountsAuthManager::class.java)
    }
}
