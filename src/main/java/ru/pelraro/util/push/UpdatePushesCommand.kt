/*
 * Resolves notification data for the pushes deleted in this update and for the profile's pushes
 * still stored in the database, and queues a background folder sync for any push whose folder is
 * unresolved. Each step runs inside the previous command's callback, so the order is fixed:
 * deleted pushes, then the database load, then grouping, then the folder refresh, which sets the
 * OK result. Read deletedEntities and pushes only after the group finishes, because each is
 * assigned only inside its callback.
 */
package ru.pelraro.util.push

import android.content.Context
import android.os.Handler
import android.os.Looper

import ru.pelraro.config.PushConfigurationType
import ru.pelraro.data.cmd.database.GetDataForPushesCommand
import ru.pelraro.data.cmd.database.GetPushDbCommandInProfile
import ru.pelraro.data.cmd.database.PushDbCommandBase
import ru.pelraro.logic.cmd.CallbackCommandGroup
import ru.pelraro.logic.cmd.SelectRequestExecutor
import ru.pelraro.logic.sync.PushFolderSyncWorker
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.utils.Locator

class UpdatePushesCommand(private val pushTypes: List<PushConfigurationType>, private val context: Context,
                          private val profile: String, deletedPushes: List<NewMailPush>) : CallbackCommandGroup() {

    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in the first callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deletedEntities: List<Entity.NotificationData>
        private set
    lateinit var pushes: List<Entity.NotificationData>
        private set

    init {
        // Starting in init means the chain is queued as soon as the group is constructed, with no
        // separate start call.
        startGroupingPushesToRemove(deletedPushes)
    }

    private fun loadActualPushesFromDb() {
        val params = PushDbCommandBase.Params(profile)
        addCommand(GetPushDbCommandInProfile(context, params, SelectRequestExecutor()), Callback { _, _, result ->
            val items = result?.items
            if (items != null) {
                startGroupingActualPushes(items)
            } else {
                // With no database result, grouping is skipped but the folder refresh still runs,
                // so the group still finishes with OK.
                pushes = emptyList()
                refreshPushInFolders()
            }
        })
    }

    private fun refreshPushInFolders() {
        // Pushes without a resolved folder need their folders synced in the background
        val folders = pushes.filter { it.folder == null }
                .map { PushFolderSyncWorker.SyncEntry(it.push.folderId, it.push.profileId) }
                .toHashSet()
        // Only pushes with a resolved folder are kept as the result; the rest wait for the sync.
        pushes = pushes.filter { it.folder != null }
        if (!folders.isEmpty()) {
            val request = WorkRequest.Builder(PushFolderSyncWorker::class.java, "PushFolderSyncWorkerUniqueId")
                    .setInputData(PushFolderSyncWorker.Params().apply {
                        entries = folders
                    }.toData())
                    .setConstraints(WorkRequest.Constraints.NETWORK)
                    .build()
            Locator.locate(context, WorkScheduler::class.java).enqueue(request)
        }
        // OK is set whether or not a sync was queued.
        setResult(CommandStatus.OK<Any>())
    }

    private fun startGroupingActualPushes(dbPushes: List<NewMailPush>) {
        val params = GetDataForPushesCommand.Params(dbPushes, profile)
        addCommand(GetDataForPushesCommand(pushTypes, context, params), Callback { _, _, result ->
            pushes = result?.getObj() as? List<Entity.NotificationData> ?: emptyList()
            refreshPushInFolders()
        })
    }

    private fun startGroupingPushesToRemove(deletedPushes: List<NewMailPush>) {
        val params = GetDataForPushesCommand.Params(deletedPushes, profile)
        addCommand(GetDataForPushesCommand(pushTypes, context, params), Callback { _, _, result ->
            deletedEntities = result?.getObj() as? List<Entity.NotificationData> ?: emptyList()
            loadActualPushesFromDb()
        })
    }
}
