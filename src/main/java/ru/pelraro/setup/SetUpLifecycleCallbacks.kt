/*
 * Builds the activity lifecycle handler and attaches a PIN-access listener and a
 * notification-analytics listener for app visibility. It then registers the handler with the
 * Application and returns it as the ActivityLifecycleHandler service. A data-init listener also
 * disables the PIN when the protection settings have it off.
 */
package ru.pelraro.setup

import android.util.Log

import ru.pelraro.MailApplication
import ru.pelraro.logic.analytics.NotificationAnalyticsSender
import ru.pelraro.logic.content.impl.InitializedDataManager
import ru.pelraro.pin.PinValidationService
import ru.pelraro.ui.settings.ProtectionSettingsActivity
import ru.pelraro.util.pin.PinAccessActivityStartedListener
import ru.pelraro.util.pin.PinAccessAppVisibilityListener
import ru.pelraro.utils.Locator
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler
import ru.pelraro.utils.lifecycle.SynchronizedStackedActivityLifecycleHandler

class SetUpLifecycleCallbacks : SetUpService<ActivityLifecycleHandler>(
        ActivityLifecycleHandler::class.java
) {
    override fun createService(app: MailApplication): ActivityLifecycleHandler {
        val lifecycleHandler = SynchronizedStackedActivityLifecycleHandler()

        // The init listener and both PIN listeners below share this one PinValidationService
        // instance.
        val pinValidationService = Locator.from(app).locate(PinValidationService::class.java)

        InitializedDataManager.getInstance(app).addInitListener {
            // Runs after data initialisation, when the settings can be read. If no PIN is enabled
            // there, the validation service is told to disable it.
            if (!ProtectionSettingsActivity.isPinEnabled(app)) {
                Log.d("PIN_CODE_GG", "disablePin")
                pinValidationService.disablePin()
            }
        }
        lifecycleHandler.addAppVisibilityListener(
                PinAccessAppVisibilityListener(
                        pinValidationService,
                        lifecycleHandler,
                        PinAccessActivityStartedListener(pinValidationService)
                )
        )
        lifecycleHandler.addAppVisibilityListener(
                NotificationAnalyticsSender()
        )

        // Registered with the Application only after both listeners are attached, so the first
        // activity callbacks already reach them.
        app.registerActivityLifecycleCallbacks(lifecycleHandler)
        return lifecycleHandler
    }
}
