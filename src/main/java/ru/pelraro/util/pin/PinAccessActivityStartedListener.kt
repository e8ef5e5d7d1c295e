/*
 * Forwards each activity-start event from the stacked lifecycle handler to the PIN validation
 * service, which decides whether that activity needs the PIN screen.
 */
package ru.pelraro.util.pin

import android.app.Activity
import ru.pelraro.pin.PinValidationService
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler

class PinAccessActivityStartedListener(private val pinValidationService: PinValidationService) :
    StackedActivityLifecycleHandler.ActivityStartedListener {
    override fun onActivityStarted(activity: Activity) {
        pinValidationService.onActivityStarted(activity)
    }
}
