/*
 * Contract for the network strategies: createSyncCommand builds the sync command for a load of
 * containers keyed by ID, and onSyncFinished takes the params, a Command and the refresh flag for
 * after-sync work.
 */
package ru.pelraro.logic.repository.strategy.network

import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.mailbox.cmd.Command

interface NetworkLoadStrategy<ID> {
    fun createSyncCommand(params: LoadMailsParams<ID>, requestInitiator: RequestInitiator, isRefresh: Boolean): SyncMailItemsCommand<*, *, *>

    fun onSyncFinished(params: LoadMailsParams<ID>, cmd: Command<*, *>, isRefresh: Boolean)
}
