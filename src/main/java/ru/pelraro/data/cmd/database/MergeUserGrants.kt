/*
 * Command that stores a list of user grant records through GrantRepository. It runs on the single
 * executor named "DATABASE".
 */
package ru.pelraro.data.cmd.database

import ru.pelraro.glasha.data.repositories.GrantRepository
import ru.pelraro.glasha.domain.models.db.UserGrantsDbDto
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector

class MergeUserGrants(private val grantRepository: GrantRepository, userGrants: List<UserGrantsDbDto>) : Command<List<UserGrantsDbDto>, Unit>(userGrants) {

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("DATABASE")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onExecute(selector: ExecutorSelector) {
        // The cast restores the list type of params that the constructor received.
        grantRepository.insertUserGrants(params as List<UserGrantsDbDto>)
    }
}
