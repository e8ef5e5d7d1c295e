package ru.pelraro.logic.cmd

import android.content.Context
import ru.pelraro.data.cmd.database.AccountAndIdParams
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.LoadEntitiesInFolderFromReferencesCommand
import ru.pelraro.data.cmd.database.LoadFolder
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.MailItemListState
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.ExecutorSelector

/**
 * Reads the first items of a folder's list from the stored references, with the folder's count on
 * the server; the result is a [Result].
 */
class LoadFolderContentFromReferencesCommand(
    context: Context,
    login: String,
    folderId: Long,
    readableOnly: Boolean,
    limit: Int,
    withAttachments: Boolean,
) : CommandGroup() {

    class Result(val items: List<MailListItem<*>>, val countOnServer: Int, val listState: MailItemListState)

    private var items: List<MailListItem<*>>? = null
    private var folder: MailBoxFolder? = null

    init {
        addCommand(LoadEntitiesInFolderFromReferencesCommand(context,
            LoadEntitiesInFolderFromReferencesCommand.Params(login, folderId, readableOnly, limit, withAttachments)))
        addCommand(LoadFolder(context, AccountAndIdParams(folderId, login)))
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        val commandResult = super.onExecuteCommand(command, selector)
        val response = commandResult as? AsyncDbHandler.CommonResponse<*, *>
        if (response != null && !response.hasException()) {
            when (command) {
                is LoadEntitiesInFolderFromReferencesCommand -> items = response.items.orEmpty().filterIsInstance<MailListItem<*>>()
                is LoadFolder -> folder = response.item as? MailBoxFolder
            }
        }
        val loaded = items
        if (loaded != null && command is LoadFolder) {
            val count = folder?.messagesCount ?: loaded.size
            result = Result(loaded, count, MailItemListState(hasItems = loaded.isNotEmpty(), isLoading = folder == null, totalCount = count))
        }
        return commandResult
    }
}
