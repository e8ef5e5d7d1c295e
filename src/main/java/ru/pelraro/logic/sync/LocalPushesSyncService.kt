package ru.pelraro.logic.sync

import android.accounts.Account
import android.app.Service
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import android.os.IBinder
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.utils.Locator

/**
 * The sync adapter of the local pushes' periodic sync ("com.fly.app.mail.local_pushes", which
 * ScheduleLocalPushPollingCmd asks the system for): each run queues [PollLocalPushesWorker], which
 * syncs the checked folders of every account.
 */
class LocalPushesSyncService : Service() {

    private class Adapter(context: Context) : AbstractThreadedSyncAdapter(context, true) {
        override fun onPerformSync(account: Account, extras: Bundle, authority: String,
                                   provider: ContentProviderClient, syncResult: SyncResult) {
            val request = WorkRequest.Builder(PollLocalPushesWorker::class.java, "PollLocalPushesWorkerUniqueId")
                .setConstraints(WorkRequest.Constraints.NETWORK)
                .build()
            Locator.locate(context, WorkScheduler::class.java).enqueue(request)
        }
    }

    private lateinit var adapter: Adapter

    override fun onCreate() {
        super.onCreate()
        adapter = Adapter(applicationContext)
    }

    override fun onBind(intent: Intent): IBinder = adapter.syncAdapterBinder
}
