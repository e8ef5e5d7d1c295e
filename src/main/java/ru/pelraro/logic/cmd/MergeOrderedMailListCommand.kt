/*
 * Runs as a command group that can first clear a folder's stored message or thread references,
 * then merges one page of mail list items into that folder's references, and finally reloads the
 * account's folders. Each step is queued from onExecuteCommand only after the step before it
 * succeeds. A failed clear therefore stops the merge, and a failed merge sets no merge result and
 * loads no folders. The shared doubled object cache stays locked for the whole run. Callers read
 * the merge result and the folders list after execution.
 */
package ru.pelraro.logic.cmd

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.LoadFolders
import ru.pelraro.data.cmd.database.MergeMailEntityReference
import ru.pelraro.data.cmd.database.MergeMailItems
import ru.pelraro.data.cmd.database.RemoveReferencesCmd
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.MailEntityContainerType
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.logic.content.MailEntityType
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemToReferenceVisitor
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MergeOrderedMailListCommand", logLevel = Level.D)
class MergeOrderedMailListCommand(context: Context, private val params: Params, withClearMessages: Boolean, withClearThreads: Boolean) : CommandGroup() {

    private val context: Context

    /**
     * Stays empty until a LoadFolders step succeeds; a failed load leaves it empty.
     */
    private var _folders: List<MailBoxFolder>

    init {
        this.context = context
        _folders = emptyList()
        // Messages take precedence: if both flags are true, only message references are cleared.
        // If neither is true, the merge is queued at once instead of waiting for a clear.
        var clearParams: RemoveReferencesCmd.Params? = null
        if (withClearMessages) {
            clearParams = RemoveReferencesCmd.Params(params.account, params.folderId, MailEntityContainerType.FOLDER, MailEntityType.MESSAGE)
        } else if (withClearThreads) {
            clearParams = RemoveReferencesCmd.Params(params.account, params.folderId, MailEntityContainerType.FOLDER, MailEntityType.THREAD)
        }
        if (clearParams != null) {
            addCommand(RemoveReferencesCmd(context, clearParams))
        } else {
            enqueueMerge()
        }
    }

    /**
     * Builds the merge step from params. It is called either from init when no clear is needed, or
     * after a successful clear, so each path queues it once.
     */
    private fun enqueueMerge() {
        val visitor = MailListItemToReferenceVisitor(params.folderId)
        // Each list item becomes a reference bound to params.folderId through the visitor, in the
        // same order as params.entities, which are also passed to the merge.
        var mergePacket = params.entities.map { it.acceptVisitor(visitor) as MailEntityReference }
        // A page is the tail whenever it comes back short, at any offset. For example, 15 items
        // with limit 20 means the folder ends within this page, whether it starts at 0 or at 20.
        // An empty page past offset 0 is not: with no item to bound it, the bottom removal would
        // drop every reference of the folder, including the pages above it.
        val isTail = params.entities.size < params.limit &&
                (params.currentOffset == 0 || params.entities.isNotEmpty())
        // Besides the tail flag computed above, the merge also receives whether this page starts
        // at offset 0.
        addCommand(
                MergeMailEntityReference(
                        context,
                        MergeMailEntityReference.Params(
                                mergePacket,
                                params.entities,
                                params.account,
                                params.folderId,
                                params.currentOffset == 0,
                                isTail))
        )
    }

    /**
     * Holds the cache lock across every child command the group runs; the finally block releases
     * it even if a child throws.
     */
    override fun onExecute(commandExecutor: ExecutorSelector): Any? {
        val instance = CommonDataManager.getInstance(context)
        val cache = instance.doubledObjectCache

        try {
            cache.lock()
            return super.onExecute(commandExecutor)
        } finally {
            cache.unlock()
        }
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, commandExecutor: ExecutorSelector?):  R?{
        var response = super.onExecuteCommand(command, commandExecutor)
        // Success means a CommonResponse without an exception. Only then is the merge queued, so a
        // failed clear ends the group with no merge and no folder reload.
        if (command is RemoveReferencesCmd && response is AsyncDbHandler.CommonResponse<*, *> && !response.hasException()) {
            enqueueMerge()
        } else if (command is MergeMailEntityReference && response is AsyncDbHandler.CommonResponse<*, *> && !response.hasException()) {
            log.d("Merge of references completed")
            setResult(AsyncDbHandler.CommonResponse<Any?, Any?>(
                    MergeMailItems.Result(true, null, false, command.getMergeLog())))
            addCommand(LoadFolders(context, params.account))
        } else if (command is LoadFolders && response is AsyncDbHandler.CommonResponse<*, *>) {
            if (!(response as AsyncDbHandler.CommonResponse<*, *>).hasException()) {
                _folders = response.items as List<MailBoxFolder>
            }
        }
        // Every child response is handed back to the group unchanged.
        return response as R
    }

    val folders: List<MailBoxFolder>
        get() = _folders

    companion object {

        private val log = Log.getLog(MergeOrderedMailListCommand::class.java)
    }

    /**
     * Value type whose equality and hash cover all five fields, so two params with equal entity
     * lists, account, folder and paging compare equal.
     */
    class Params(val entities: List<MailListItem<*>>, val account: String, val folderId: Long, val currentOffset: Int, val limit: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (entities != other.entities) return false
            if (account != other.account) return false
            if (folderId != other.folderId) return false
            if (currentOffset != other.currentOffset) return false
            if (limit != other.limit) return false

            return true
        }

        /**
         * Standard fold with multiplier 31, where currentOffset and limit are added as plain ints.
         */
        override fun hashCode(): Int {
            var result = entities.hashCode()
            result = 31 * result + account.hashCode()
            result = 31 * result + folderId.hashCode()
            result = 31 * result + currentOffset
            result = 31 * result + limit
            return result
        }

        override fun toString(): String {
            return "Params(entities=$entities, account=$account, folderId=$folderId, currentOffset=$currentOffset, limit=$limit)"
        }
    }
}
