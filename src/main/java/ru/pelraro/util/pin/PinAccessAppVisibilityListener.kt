/*
 * Ties app visibility to PIN checks: on foreground it lets the validation service weigh the stored
 * timeout, then subscribes the activity-start listener so later activities are checked too. On
 * background it notifies the service and unsubscribes, so activity starts while the app is hidden
 * trigger no check.
 */
package ru.pelraro.util.pin

import android.app.Activity
import ru.pelraro.pin.PinValidationService
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler

class PinAccessAppVisibilityListener(
    private val pinValidationService: PinValidationService,
    private val handler: ActivityLifecycleHandler,
    private val pinAccessActivityCreatedListener: PinAccessActivityStartedListener
) : StackedActivityLifecycleHandler.AppVisibilityListener {
    override fun onForeground(activity: Activity) {
        pinValidationService.onAppForeground(activity)
        handler.addActivityStartedListener(pinAccessActivityCreatedListener)
    }

    override fun onBackground(activity: Activity) {
        pinValidationService.onAppBackground()
        handler.removeActivityStartedListener(pinAccessActivityCreatedListener)
    }
}
