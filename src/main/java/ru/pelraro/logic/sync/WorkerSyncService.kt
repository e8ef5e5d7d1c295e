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
import ru.pelraro.utils.serialization.SerializableBundle

/**
 * A sync adapter that hands each run on to a worker: the sync's extras, with the synced account under
 * "bundle_account" (where the workers' commands read it), are the worker's extra bundle.
 */
abstract class WorkerSyncService : Service() {

    protected abstract fun request(extra: SerializableBundle): WorkRequest

    private inner class Adapter(context: Context) : AbstractThreadedSyncAdapter(context, true) {
        override fun onPerformSync(account: Account, extras: Bundle, authority: String,
                                   provider: ContentProviderClient?, syncResult: SyncResult) {
            val bundle = Bundle(extras).apply { putParcelable("bundle_account", account) }
            Locator.locate(context, WorkScheduler::class.java).enqueue(request(SerializableBundle(bundle)))
        }
    }

    private lateinit var adapter: Adapter

    override fun onCreate() {
        super.onCreate()
        adapter = Adapter(applicationContext)
    }

    override fun onBind(intent: Intent): IBinder = adapter.syncAdapterBinder
}

/**
 * The offline changes' sync ("com.fly.app.mail.offline", which RequestSyncPushFiltersCmd asks the system for once
 * the push settings changed): [OfflineSyncWorker] syncs the account's mail, sending its local changes and push
 * settings.
 */
class OfflineSyncService : WorkerSyncService() {
    override fun request(extra: SerializableBundle) =
        WorkRequest.Builder(OfflineSyncWorker::class.java, "OfflineSyncWorkerUniqueId")
            .setConstraints(WorkRequest.Constraints.NETWORK)
            .setInputData(OfflineSyncWorker.Params().also { it.extra = extra }.toData())
            .build()
}

/**
 * The system contacts' sync (ContactsContract.AUTHORITY for the app's accounts, which the address book's sync and
 * the accounts' migration ask for): [SyncSystemContactsWorker] mirrors the app's contacts into the system address
 * book.
 */
class SystemContactsSyncService : WorkerSyncService() {
    override fun request(extra: SerializableBundle) =
        WorkRequest.Builder(SyncSystemContactsWorker::class.java, "SyncSystemContactsWorkerUniqueId")
            .setInputData(SyncSystemContactsWorker.Params().also { it.extra = extra }.toData())
            .build()
}
