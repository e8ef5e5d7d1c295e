package ru.pelraro.setup.action

import ru.pelraro.calleridentification.CallerIdentification
import ru.pelraro.calleridentification.CallerIdentificationConfig
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler
import javax.inject.Inject

class CallerIdentAppStartup @Inject constructor(
    private val dbUpdateScheduler: CallersDbUpdateScheduler,
    private val callerIdentification: CallerIdentification,
    private val config: CallerIdentificationConfig
) : AppStartup {

    /**
     * With notifications enabled, only the periodic callers database update is scheduled;
     * otherwise identification is disabled and no update is scheduled.
     */
    override fun perform() {
        if (config.isNotificationEnabled) {
            dbUpdateScheduler.schedule(config.updatePeriod)
        } else {
            callerIdentification.disable()
        }
    }
}
