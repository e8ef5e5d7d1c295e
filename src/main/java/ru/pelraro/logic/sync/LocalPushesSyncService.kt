package ru.pelraro.logic.sync

import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.utils.serialization.SerializableBundle

/**
 * The sync adapter of the local pushes' periodic sync ("com.fly.app.mail.local_pushes", which
 * ScheduleLocalPushPollingCmd asks the system for): each run queues [PollLocalPushesWorker], which
 * syncs the checked folders of every account.
 */
class LocalPushesSyncService : WorkerSyncService() {
    override fun request(extra: SerializableBundle) =
        WorkRequest.Builder(PollLocalPushesWorker::class.java, "PollLocalPushesWorkerUniqueId")
            .setConstraints(WorkRequest.Constraints.NETWORK)
            .build()
}
