/*
 * Performs the PIN flow's screen transitions as a stateless singleton. A forgotten PIN clears
 * search history and PIN storage, turns PIN checking off and restarts at the splash screen in a
 * fresh task. Closing the app replaces the task with a clear-task activity, and validation brings
 * the PIN screen over the current activity.
 */
package ru.pelraro.util.pin

import android.app.Activity
import android.content.Intent
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.pin.PinNavigator
import ru.pelraro.pin.PinValidateActivity
import ru.pelraro.pin.PinValidationService
import ru.pelraro.ui.ClearTaskActivity
import ru.pelraro.utils.Locator

object PinNavigatorImpl : PinNavigator {

    override fun onForgotPin(activity: Activity) {
        val applicationContext = activity.applicationContext
        val dataManager: DataManager = CommonDataManager.from(applicationContext)
        dataManager.clearSearchHistory()
        dataManager.pinStorage.reset()
        // Disabling marks the service unlocked, so activities started after the restart are not
        // sent back to the PIN screen.
        Locator.from(activity).locate(PinValidationService::class.java).disablePin()
        val intent = SplashScreenActivity.createIntent(activity).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
        activity.finish()
    }

    override fun closeApp(activity: Activity) {
        val intent = Intent(activity, ClearTaskActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
        activity.finish()
    }

    fun openPinValidation(activity: Activity) {
        val intent = Intent(activity, PinValidateActivity::class.java).apply {
            // Reorder-to-front reuses a PIN screen already in the task instead of stacking a
            // second one.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivity(intent)
    }
}
