/*
 * Schedules a network-constrained CheckInstalledPackagesWorker at startup when the configuration
 * lists any package checker items. With an empty list nothing is enqueued.
 */
package ru.pelraro.setup.action

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.sync.CheckInstalledPackagesWorker
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import javax.inject.Inject

class InstalledPackagesCheckAppStartup @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val workScheduler: WorkScheduler
) : AppStartup {
    override fun perform() {
        if (configurationRepository.configuration.packageCheckerItems.isNotEmpty()) {
            // The same unique id is used on every start, so each enqueue names the same work.
            val request = WorkRequest.Builder(
                workerClass = CheckInstalledPackagesWorker::class.java,
                uniqueId = "CheckInstalledPackagesWorkerUniqueId"
            ).apply {
                setConstraints(WorkRequest.Constraints.NETWORK)
            }.build()
            workScheduler.enqueue(request)
        }
    }
}
