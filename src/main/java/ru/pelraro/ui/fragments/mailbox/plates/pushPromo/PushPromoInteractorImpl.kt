/*
 * Decides whether the push-notification promo may appear, using the system notification state, an
 * in-memory dismissed flag and two counters kept in SharedPreferences. The view model reads
 * shouldShowPushPromo before showing the plate. It pushes visibility into visibilityState, which
 * observers collect. dismissPromo and enablePush both hide the plate and store counters that later
 * calls to shouldShowPushPromo read. enablePush also opens the system notification settings
 * screen.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "PushPromoInteractorImpl")
class PushPromoInteractorImpl(
    private val appContext: Context,
    private val notificationManager: NotificationManagerCompat,
    private val prefs: SharedPreferences,
) : Interactor(), PushPromoInteractor {

    private val log = Log.getLog(PushPromoInteractorImpl::class.java)

    /**
     * Holds the single visibility value that the view model observes; it starts hidden, and
     * setting an equal value does not notify collectors again.
     */
    private val visibilityState = MutableStateFlow(false)

    private fun fillAppDetailsIntent(intent: Intent) {
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", appContext.packageName, null)
        intent.putExtra("app_package", appContext.packageName)
        intent.putExtra("app_uid", appContext.applicationInfo?.uid)
    }

    @RequiresApi
    private fun fillNotificationSettingsIntent(intent: Intent) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.packageName)
    }

    private fun startPushSettings() {
        try {
            appContext.startActivity(Intent().apply {
                // Opens the per-app notification settings screen when the SDK check passes,
                // otherwise the generic app-details screen for this package.
                if (SdkUtils.hasAppNotificationSettings()) {
                    fillNotificationSettingsIntent(this)
                } else {
                    fillAppDetailsIntent(this)
                }
                // Intent() starts with no flags, so this sums to just FLAG_ACTIVITY_NEW_TASK,
                // which is needed to start an activity from a non-activity context.
                flags = flags + Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } catch (e: Exception) {
            log.e("Can't start system push settings screen", e)
        }
    }

    private companion object {
        const val PUSH_PROMO_LAST_CLICK_ENABLE_DATE = "PUSH_PROMO_LAST_CLICK_ENABLE_DATE"
        const val PUSH_PROMO_BUTTON_ACTIONS_NUMBER = "PUSH_PROMO_BUTTON_ACTIONS_NUMBER"
    }

    /**
     * Kept only in memory, so it suppresses the promo for this instance only; the stored counter
     * is what lasts across restarts.
     */
    private var dismissed = false

    override fun shouldShowPushPromo(daysDelayIfNotEnabledPush: Int): Boolean {
        return if (dismissed || notificationManager.areNotificationsEnabled()) {
            false
        } else {
            val actionsNumber = prefs.getInt(PUSH_PROMO_BUTTON_ACTIONS_NUMBER, 0)
            // Two stored actions cap the promo for good: dismissPromo writes 2 directly, and
            // enablePush adds 1 per click.
            if (actionsNumber >= 2) {
                false
            } else {
                val lastClickTime = prefs.getLong(PUSH_PROMO_LAST_CLICK_ENABLE_DATE, 0)
                if (lastClickTime == 0L) {
                    true
                } else {
                    val lastClickPeriod =
                        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastClickTime)
                    // toDays truncates. With a delay of 5, a click 5.9 days ago gives 5, and 5 > 5
                    // is false, so six full days must pass.
                    lastClickPeriod > daysDelayIfNotEnabledPush
                }
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        getVisibilityFlow().update { visible }
    }

    override fun dismissPromo() {
        dismissed = true
        prefs.edit {
            // Writes the cap value instead of incrementing, so a single close hides the promo from
            // then on.
            putInt(PUSH_PROMO_BUTTON_ACTIONS_NUMBER, 2)
        }
        setVisible(false)
    }

    override fun enablePush() {
        dismissed = true
        // Runs in the interactor's scope, and the counters below are written without waiting for
        // the settings screen to open.
        scope.launch {
            startPushSettings()
        }
        val now = System.currentTimeMillis()
        log.d("push promo enable click at: $now")
        prefs.edit {
            putLong(PUSH_PROMO_LAST_CLICK_ENABLE_DATE, now)
            // This read sees the stored count, not the edit being built, so each click raises the
            // persisted value by exactly one.
            val clicksNumber = prefs.getInt(PUSH_PROMO_BUTTON_ACTIONS_NUMBER, 0)
            putInt(PUSH_PROMO_BUTTON_ACTIONS_NUMBER, clicksNumber + 1)
        }
        setVisible(false)
    }

    override fun getVisibilityFlow(): MutableStateFlow<Boolean> {
        return visibilityState
    }
}
