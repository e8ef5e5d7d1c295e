/*
 * Calls Partnership.clearPartnership with the application on every startup, with no condition.
 */
package ru.pelraro.setup.action

import android.app.Application
import ru.pelraro.util.analytics.Partnership
import javax.inject.Inject

class PartnershipAppStartup @Inject constructor(
    private val application: Application
) : AppStartup {
    override fun perform() {
        Partnership.clearPartnership(application)
    }
}
