/*
 * Moves the account's threads out of several folders into one destination folder as a command
 * group. It first runs GetFoldersThreadsDbCmd; when its map arrives, one MoveThreadsDbCmd is
 * queued per source folder, and each move response is merged into a shared UndoHolderContainer.
 * After the last move, the group result becomes a response carrying that undo holder; a failed
 * lookup instead ends the group with the lookup's exception.
 */
package ru.pelraro.data.cmd.database.folders.move

import android.content.Context

import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.cmd.database.folders.FolderInfo
import ru.pelraro.data.cmd.database.folders.UndoHolderContainer
import ru.pelraro.data.cmd.database.threads.move.MoveThreadsDbCmd
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.ReferenceTableStateKeeper

class UpdateFolderThreadsMoveDbCmd(
        private val context: Context,
        private val mailboxContext: MailboxContext,
        folderInfos: List<FolderInfo>,
        private val folderDestinationId: Long
) : CommandGroup() {
    private val undoHolder: UndoHolderContainer

    init {
        undoHolder = UndoHolderContainer(context)
        // The group reports NOT_EXECUTED until a lookup failure or the last move replaces it; with
        // an empty map, no moves are queued and this value stays.
        result = CommandStatus.NOT_EXECUTED<Any?>()
        addCommand(GetFoldersThreadsDbCmd(context, folderInfos, mailboxContext))
    }

    /**
     * Called for each child command in turn; the child's result decides what is queued next and
     * when the group result is set.
     */
    override fun <R> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        val result = super.onExecuteCommand(command, selector)
        if (command is GetFoldersThreadsDbCmd) {
            val getThreadsResponse = result as CommonResponse<*, *>
            if (getThreadsResponse.hasException()) {
                // Clears the queue so no further command runs, then returns the lookup's exception
                // as both the group result and this call's value.
                removeAllCommands()
                val response = CommonResponse<Any, Any>(null, 0, null, null, getThreadsResponse.exception)
                this.result = response
                return response as R
            } else if (getThreadsResponse.obj is Map<*, *>) {
                val folderThreadsMap = getThreadsResponse.obj as Map<*, *>
                val stateKeeperFactory = ReferenceTableStateKeeper.getInstance(context).getRepoFactory()
                // For example {5 -> [a, b], 7 -> []} queues two moves into folderDestinationId,
                // one from folder 5 with two ids and one from folder 7 with none.
                for ((key, value) in folderThreadsMap) {
                    val params = MoveThreadsDbCmd.Params(mailboxContext.profile.login, value as List<String>,
                            (key as Number).toLong(), folderDestinationId, false)
                    addCommand(MoveThreadsDbCmd(context, params, stateKeeperFactory))
                }
            }
        } else if (command is MoveThreadsDbCmd) {
            val response = result as CommonResponse<*, *>
            // Every move response lands in the same holder, so the undo data covers all source
            // folders.
            undoHolder.applyUndoResponse(response)

            // Only the last queued move returns the holder; earlier moves return their own
            // response.
            if (!hasMoreCommands()) {
                val response = CommonResponse<Any, Any>(undoHolder.holder)
                this.result = response
                return response as R
            }
        }
        return result
    }
}
