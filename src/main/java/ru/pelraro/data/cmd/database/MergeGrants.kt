/*
 * A command that writes a list of folder grants through GrantRepository.insertOrReplace.
 */
package ru.pelraro.data.cmd.database

import ru.pelraro.glasha.data.repositories.GrantRepository
import ru.pelraro.glasha.domain.models.business.FolderGrants
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector

/**
 * The grants list is passed to the Command base as its parameter and is also kept here for
 * onExecute.
 */
class MergeGrants(
    private val grantRepository: GrantRepository,
    private val grantsList: List<FolderGrants>
) : Command<List<FolderGrants>, Unit>(grantsList) {
    override fun onExecute(selector: ExecutorSelector) {
        grantRepository.insertOrReplace(grantsList)
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        // Runs on the executor the selector returns for the "DATABASE" key.
        return selector.getSingleCommandExecutor("DATABASE")
    }
}
