/*
 * Adds an AppStartStatisticSender, built from CallerIdentification, as an app visibility listener
 * on MailApplication's lifecycle handler.
 */
package ru.pelraro.setup.action

import android.app.Application
import ru.pelraro.MailApplication
import ru.pelraro.calleridentification.CallerIdentification
import ru.pelraro.util.analytics.AppStartStatisticSender
import javax.inject.Inject

class AppStatisticSenderStartup @Inject constructor(
    private val callerIdentification: CallerIdentification,
    private val application: Application
) : AppStartup
{
    // The injected Application must be a MailApplication, otherwise the cast throws
    // ClassCastException.
    override fun perform() {
        val appStartListener = AppStartStatisticSender(callerIdentification)
        (application as MailApplication).lifecycleHandler.addAppVisibilityListener(appStartListener)
    }
}
