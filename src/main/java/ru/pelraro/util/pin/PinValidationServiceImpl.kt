/*
 * Tracks whether the app is unlocked and sends activities to the PIN screen when it is not. The
 * visibility listener calls onAppForeground and onAppBackground, and while the app is in the
 * foreground onActivityStarted runs for each started activity. On foreground, the stored timeout
 * and the last-entered time in default shared preferences decide between locking and unlocking.
 * While unlocked, a periodic timer keeps that time current, and on background an expiry timer
 * clears the unlock after the timeout. The unlocked flag is written from timer threads, hence
 * volatile.
 */
package ru.pelraro.util.pin

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import com.fly.app.mail.R
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.reflect.KClass
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.pin.PinValidateActivity
import ru.pelraro.pin.PinValidationService
import ru.pelraro.ui.ClearTaskActivity
import ru.pelraro.ui.writemail.MailToMySelfActivity
import ru.pelraro.util.push.NotificationHandler
import ru.pelraro.util.push.router.RedirectActivity
import ru.pelraro.utils.TimeUtils

class PinValidationServiceImpl(val context: Context) : PinValidationService {

    @Volatile
    private var unlocked = false
    private var periodicTimer: Timer? = null
    private var expiryTimer: Timer? = null

    private var time = TimeUtils.Time()

    /**
     * Marks the app unlocked and stops both timers; a later onAppBackground can still arm
     * relocking if a timeout is stored.
     */
    override fun disablePin() {
        unlocked = true
        refreshNotification()
        cancelTimers()
    }

    private fun requirePinFor(activity: Activity) {
        // Matching uses the exact runtime class, so a subclass of an exempt activity is still
        // checked.
        if (exemptActivities.contains(activity::class) || unlocked) return
        PinNavigatorImpl.openPinValidation(activity)
    }

    // While unlocked, keep the last entered time fresh every 30 seconds
    private fun startPeriodicCheck() {
        // Also cancels the expiry timer, so a pending relock from the last background cannot fire
        // after a successful validation.
        cancelTimers()
        periodicTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the timer thread; the first run has zero delay, so the stored time
                    // is current as soon as unlocking happens.
                    saveLastEnteredTime(context, time.elapsedRealtime)
                }
            }, 0L, 30000)
        }
    }

    private fun cancelTimers() {
        // A cancelled java.util.Timer cannot be scheduled again, so the fields are cleared and
        // fresh Timers are created when needed.
        periodicTimer?.apply {
            cancel()
            periodicTimer = null
        }
        expiryTimer?.apply {
            cancel()
            expiryTimer = null
        }
    }

    override fun onAppForeground(activity: Activity) {
        // With no stored timeout nothing happens here and unlocked keeps its previous value.
        val timeout = getStoredTimeout(context) ?: return
        val lastEnteredTime = getLastEnteredTime(context)
        val currentTime = time.elapsedRealtime
        // Example with MIN1 and a saved time of 100000: a current time of 170000 exceeds 160000
        // and locks. A current time below the saved one also locks. If nothing was saved, -99 is
        // returned, so the app locks once the current time passes 59901.
        if (timeout == PinExpiredTimeout.IMMEDIATELY || currentTime < lastEnteredTime || currentTime > lastEnteredTime + timeout.timeout) {
            unlocked = false
            requirePinFor(activity)
        } else if (currentTime < lastEnteredTime + timeout.timeout) {
            // Inside the window the app counts as still validated, which also restarts the
            // periodic save.
            onPinValidated()
        }
    }

    public override fun isUnlocked(): Boolean = unlocked

    override fun onPinValidated() {
        unlocked = true
        refreshNotification()
        startPeriodicCheck()
    }

    override fun onAppBackground() {
        cancelTimers()
        // Only an unlocked app records the time and arms relocking; a locked one just has its
        // timers stopped.
        if (isUnlocked()) {
            saveLastEnteredTime(context, time.elapsedRealtime)
            expiryTimer = Timer()
            val timeout = getStoredTimeout(context) ?: return
            // IMMEDIATELY relocks at once instead of through a zero-delay task.
            if (timeout == PinExpiredTimeout.IMMEDIATELY) {
                unlocked = false
                refreshNotification()
            } else {
                // Fires on the timer thread after timeout.timeout ms, for example 300000 for MIN5.
                // onPinValidated cancels it if the app is unlocked again within the window.
                expiryTimer!!.schedule(object : TimerTask() {
                    override fun run() {
                        unlocked = false
                        refreshNotification()
                    }
                }, timeout.timeout)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        requirePinFor(activity)
    }

    private fun refreshNotification() = NotificationHandler.from(context).refreshNotification()

    /**
     * Lock delays the user can choose, each with a label string resource and a delay in
     * milliseconds.
     */
    enum class PinExpiredTimeout(
        private val mStringId: Int,
        val timeout: Long
    ) {
        IMMEDIATELY(R.string.lock_immediately, 0L),
        MIN1(R.string.lock_1min, 60000L),
        MIN5(R.string.lock_5min, 300000L),
        MIN15(R.string.lock_15min, 900000L),
        MIN30(R.string.lock_30min, 1800000L);

        // Lowercases the option's label in the default locale and inserts it into the shared
        // summary format.
        fun getSummary(context: Context): String {
            val timeoutString = context.getString(mStringId)
            return context.getString(R.string.pin_lock_timeout_summary, timeoutString.lowercase(Locale.getDefault()))
        }

    }

    companion object {
        // Activities that never bring up the PIN screen
        private val exemptActivities: Set<KClass<out Activity>> = setOf(
            PinValidateActivity::class,
            ClearTaskActivity::class,
            SplashScreenActivity::class,
            RedirectActivity::class,
            MailToMySelfActivity::class
        )

        private const val PIN_LAST_ENTERED_TIME = "app_protection_pin_last_entered_time"

        @JvmStatic
        fun saveLastEnteredTime(context: Context?, time: Long) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putLong(PIN_LAST_ENTERED_TIME, time)
            editor.apply()
        }

        /**
         * Returns -99 when no time has been saved.
         */
        fun getLastEnteredTime(context: Context?): Long =
            PreferenceManager.getDefaultSharedPreferences(context).getLong(PIN_LAST_ENTERED_TIME, -99L)

        @JvmStatic
        fun getStoredTimeout(context: Context?, defaultValue: PinExpiredTimeout? = null): PinExpiredTimeout? {
            val pinStorage = CommonDataManager.from(context).pinStorage
            val timeout = pinStorage.getTimeoutPin()
            return if (timeout != null) PinExpiredTimeout.valueOf(timeout) else defaultValue
        }
    }
}
