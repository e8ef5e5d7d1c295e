/*
 * Enqueues a network-constrained SendRadarLogsWorker under a fixed unique id when radar logs are
 * enabled in the configuration, and does nothing otherwise.
 */
package ru.pelraro.setup.action

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.sync.SendRadarLogsWorker
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import javax.inject.Inject

class SendRadarLogsAppStartup @Inject constructor(
    configurationRepository: ConfigurationRepository,
    private val workScheduler: WorkScheduler
) : AppStartup {

    /**
     * This flag is read once at construction, so perform does not see a configuration change made
     * after this object is created.
     */
    private val radarLogsEnabled: Boolean = configurationRepository.configuration.radarLogsEnabled

    override fun perform() {
        if (!radarLogsEnabled) {
            return
        }

        val request = WorkRequest.Builder(
            workerClass = SendRadarLogsWorker::class.java,
            uniqueId = "SendRadarLogsWorkerUniqueId"
        ).apply {
            setConstraints(WorkRequest.Constraints.NETWORK)
        }.build()

        workScheduler.enqueue(request)
    }
}
